/*
 * Entry screen of the survey. The start text launches QuestionActivity for a result, and the back
 * and close icons both just finish. When QuestionActivity comes back with RESULT_OK, from its own
 * close icon or through the result screen, this screen finishes too and the user leaves the whole
 * flow. Any other result code leaves this screen showing.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerQuestionStartComponent;
import com.mh.movie.core.di.module.QuestionStartModule;
import com.mh.movie.core.mvp.contract.QuestionStartContract;
import com.mh.movie.core.mvp.presenter.QuestionStartPresenter;

/**
 * 调查问题开始页
 *
 */
public class QuestionStartActivity extends BaseActivity<QuestionStartPresenter> implements QuestionStartContract.QuestionStartContractView {

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with a QuestionStartModule that holds this activity as the
        // view, then injects this activity.
        DaggerQuestionStartComponent.builder()
                .appComponent(appComponent)
                .questionStartModule(new QuestionStartModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_question_start;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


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

    @OnClick({R.id.iv_question_back, R.id.iv_question_close, R.id.tv_question_start})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Both icons finish without setting a result; unlike the survey screen, close has no
            // further effect here.
            case R.id.iv_question_back:
                finish();
                break;
            case R.id.iv_question_close:
                finish();
                break;
            case R.id.tv_question_start:

                // The request code is matched in onActivityResult below.
                startActivityForResult(new Intent(mContext, QuestionActivity.class), 0x123);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x123) {
            // RESULT_CANCELED, such as from QuestionActivity's back icon, is ignored and this
            // screen stays open.
            if (resultCode == RESULT_OK) {
                finish();
            }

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
