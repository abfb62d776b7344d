/*
 * Runs the twelve-question survey screen. initData gives each QuestionView its numbered header and
 * its option strings from resources, and collects the views in questionViews. The submit text
 * checks that every question and the suggestion box are filled, then passes a request built from
 * the current selections to the presenter. showResult adds the returned amount to the stored user
 * money and opens QuestionResultActivity. When that screen returns RESULT_OK, this screen also
 * sets RESULT_OK and finishes, so QuestionStartActivity closes as well.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerQuestionComponent;
import com.mh.movie.core.di.module.QuestionModule;
import com.mh.movie.core.mvp.contract.QuestionContract;
import com.mh.movie.core.mvp.model.entity.request.QuestionRequest;
import com.mh.movie.core.mvp.presenter.QuestionPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.widget.QuestionView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionActivity extends BaseActivity<QuestionPresenter> implements View.OnClickListener, QuestionContract.QuestionContractView {


    @BindView(R.id.qv_1)
    QuestionView qv1;
    @BindView(R.id.qv_2)
    QuestionView qv2;
    @BindView(R.id.qv_3)
    QuestionView qv3;
    @BindView(R.id.qv_4)
    QuestionView qv4;
    @BindView(R.id.qv_5)
    QuestionView qv5;
    @BindView(R.id.qv_6)
    QuestionView qv6;
    @BindView(R.id.qv_7)
    QuestionView qv7;
    @BindView(R.id.qv_8)
    QuestionView qv8;
    @BindView(R.id.qv_9)
    QuestionView qv9;
    @BindView(R.id.qv_10)
    QuestionView qv10;
    @BindView(R.id.qv_11)
    QuestionView qv11;
    @BindView(R.id.qv_12)
    QuestionView qv12;
    @BindView(R.id.et_question_suggest)
    EditText etQuestionSuggest;
    @BindView(R.id.tv_question_submit)
    TextView tvQuestionSubmit;

    /**
     * Must hold the views in question order, qv1 to qv12, because validateAnswers reports list
     * index i as question number i+1; buildRequest reads the qv fields directly rather than this
     * list.
     */
    List<QuestionView> questionViews = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with a QuestionModule that holds this activity as the view,
        // then injects this activity.
        DaggerQuestionComponent.builder()
                .appComponent(appComponent)
                .questionModule(new QuestionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // The returned layout must contain every id looked up in QuestionActivity_ViewBinding,
        // because each of those lookups is required and throws when an id is missing.
        return R.layout.activity_question;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initQuestionViews();
    }

    /**
     * 初始化问题
     */
    private void initQuestionViews() {

        // Each block passes the question number, a flag and the title string, then the options
        // from the matching string array; the flag is true for every question except 7, 8 and 11.
        qv1.bindQuestionHeader(1, true, getResources().getString(R.string.question_1));
        qv1.setData(Arrays.asList(getResources().getStringArray(R.array.question_1_params)));
        questionViews.add(qv1);

        qv2.bindQuestionHeader(2, true, getResources().getString(R.string.question_2));
        qv2.setData(Arrays.asList(getResources().getStringArray(R.array.question_2_params)));
        questionViews.add(qv2);

        qv3.bindQuestionHeader(3, true, getResources().getString(R.string.question_3));
        qv3.setData(Arrays.asList(getResources().getStringArray(R.array.question_3_params)));
        questionViews.add(qv3);

        qv4.bindQuestionHeader(4, true, getResources().getString(R.string.question_4));
        qv4.setData(Arrays.asList(getResources().getStringArray(R.array.question_4_params)));
        questionViews.add(qv4);

        qv5.bindQuestionHeader(5, true, getResources().getString(R.string.question_5));
        qv5.setData(Arrays.asList(getResources().getStringArray(R.array.question_5_params)));
        questionViews.add(qv5);

        qv6.bindQuestionHeader(6, true, getResources().getString(R.string.question_6));
        qv6.setData(Arrays.asList(getResources().getStringArray(R.array.question_6_params)));
        questionViews.add(qv6);

        qv7.bindQuestionHeader(7, false, getResources().getString(R.string.question_7));
        qv7.setData(Arrays.asList(getResources().getStringArray(R.array.question_7_params)));
        questionViews.add(qv7);

        qv8.bindQuestionHeader(8, false, getResources().getString(R.string.question_8));
        qv8.setData(Arrays.asList(getResources().getStringArray(R.array.question_8_params)));
        questionViews.add(qv8);

        qv9.bindQuestionHeader(9, true, getResources().getString(R.string.question_9));
        qv9.setData(Arrays.asList(getResources().getStringArray(R.array.question_9_params)));
        questionViews.add(qv9);

        qv10.bindQuestionHeader(10, true, getResources().getString(R.string.question_10));
        qv10.setData(Arrays.asList(getResources().getStringArray(R.array.question_10_params)));
        questionViews.add(qv10);

        qv11.bindQuestionHeader(11, false, getResources().getString(R.string.question_11));
        qv11.setData(Arrays.asList(getResources().getStringArray(R.array.question_11_params)));
        questionViews.add(qv11);

        qv12.bindQuestionHeader(12, true, getResources().getString(R.string.question_12));
        qv12.setData(Arrays.asList(getResources().getStringArray(R.array.question_12_params)));
        questionViews.add(qv12);

        // Submit is wired here rather than through @OnClick, so its clicks arrive in onClick
        // below; without this line the submit text does nothing.
        tvQuestionSubmit.setOnClickListener(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before it reaches snackbarText.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler by creating
        // QuestionActivity_ViewBinding for this activity's window.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_question_back, R.id.iv_question_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back finishes without setting a result, so QuestionStartActivity gets
            // RESULT_CANCELED and stays open. Close sets RESULT_OK, which makes
            // QuestionStartActivity finish too.
            case R.id.iv_question_back:
                onBackPressed();
                break;
            case R.id.iv_question_close:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_question_submit:

                // Nothing is sent unless validation passes, and buildRequest reads the selections
                // as they are at the moment of the click.
                if (validateAnswers()) {

                    mPresenter.submitQuestion(buildRequest());
                }

                break;
        }
    }


    /**
     * 验证答案
     */
    private boolean validateAnswers() {

        // Checks the questions in list order and stops at the first one with nothing checked. For
        // example, if questions 1 and 2 are answered but question 3 is empty, i is 2 and the
        // message names question 3. Every question is required, whatever its header flag.
        for (int i = 0; i < questionViews.size(); i++) {

            if (questionViews.get(i).getCheckedList().size() == 0) {

                T.showShort(mContext,String.format("请完成第%s题后再提交！", i+1));

                return false;
            }
        }

        // The suggestion must be non-blank after trimming, so text of only spaces counts as empty.
        if (etQuestionSuggest.getText().toString().trim().length() == 0) {
            T.showShort(mContext,"请填写您宝贵的意见！");
            return false;
        }

        return true;
    }

    /**
     * Each selection list's toString has every "[" and "]" removed, so a selection that prints as
     * "[A, B]" is stored as "A, B", with items still separated by ", ". Fields map to questions by
     * position, from qv1 (gender) to qv12, and onClick calls this only after validateAnswers
     * succeeds.
     */
    public QuestionRequest buildRequest() {

        QuestionRequest request = new QuestionRequest();
        request.setGender(qv1.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setAge(qv2.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setCareer(qv3.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setUseApp(qv4.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setSpendMoneyMonth(qv5.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setSpendTimeWeek(qv6.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setLikeVideoType(qv7.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setLikeVideoSite(qv8.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setLikeVideoStringention(qv9.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setKnowMahuaWay(qv10.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setChoseMahuaReason(qv11.getCheckedList().toString().replace("[", "").replace("]", ""));
        request.setChoseMahuaFunction(qv12.getCheckedList().toString().replace("[", "").replace("]", ""));
        // Trimmed in the same way as in validateAnswers, so the sent feedback is exactly the text
        // that passed the check.
        request.setFeedback(etQuestionSuggest.getText().toString().trim());

        return request;
    }

    @Override
    public void showResult(String result) {

        // result must be a decimal integer string, since Integer.valueOf throws
        // NumberFormatException otherwise. For example, stored money 100 and result "20" give 120.
        // The unparsed string is then passed to the result screen.
        AppConfig.getUserInfo().setMoney(AppConfig.getUserInfo().getMoney() + Integer.valueOf(result));

        Intent intent = new Intent(mContext, QuestionResultActivity.class);
        intent.putExtra("result", result);
        // The same request code is matched in onActivityResult below.
        startActivityForResult(intent, 0x123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the result screen closes this screen and passes RESULT_OK on upward;
        // that screen's back icon finishes with no result and returns the user here.
        if (requestCode == 0x123) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
