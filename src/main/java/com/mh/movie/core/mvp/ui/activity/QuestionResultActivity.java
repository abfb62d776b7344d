/*
 * Shows the amount returned for a submitted survey and lets the user leave. initData writes the
 * "result" extra into tv_result, showing "0" when it is missing or empty, and underlines tv_back.
 * tv_back and the close icon return RESULT_OK, which makes QuestionActivity finish in turn. The
 * back icon finishes with no result, so the survey screen stays open.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerQuestionResultComponent;
import com.mh.movie.core.di.module.QuestionResultModule;
import com.mh.movie.core.mvp.contract.QuestionResultContract;
import com.mh.movie.core.mvp.presenter.QuestionResultPresenter;

public class QuestionResultActivity extends BaseActivity<QuestionResultPresenter> implements QuestionResultContract.QuestionResultContractView {

    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerQuestionResultComponent.builder()
                .appComponent(appComponent)
                .questionResultModule(new QuestionResultModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_question_result;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Looks views up with findViewById; this local tvResult shadows the bound field of the
        // same name.
        TextView tvResult = (TextView) findViewById(R.id.tv_result);
        String result = getIntent().getStringExtra("result");
        // isNullOrEmpty covers both an absent extra (null) and an empty string, and either one
        // shows "0".
        tvResult.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(result) ? "0" : result);

        TextView tvBack = (TextView) findViewById(R.id.tv_back);
        // Draws the back text underlined.
        tvBack.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvBack.setOnClickListener(v -> {

            // RESULT_OK here starts the chain that closes QuestionActivity and then
            // QuestionStartActivity.
            setResult(RESULT_OK);
            finish();
        });

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_question_back, R.id.iv_question_close})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Back finishes with the default RESULT_CANCELED, so QuestionActivity stays open;
            // close sets RESULT_OK and so acts like tv_back.
            case R.id.iv_question_back:
                finish();
                break;
            case R.id.iv_question_close:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * No loading indicator is shown on this screen.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
