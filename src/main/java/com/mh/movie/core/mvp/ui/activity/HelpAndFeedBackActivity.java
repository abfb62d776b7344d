package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerHelpAndFeedBackComponent;
import com.mh.movie.core.di.module.HelpAndFeedBackModule;
import com.mh.movie.core.mvp.contract.HelpAndFeedBackContract;
import com.mh.movie.core.mvp.presenter.HelpAndFeedBackPresenter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class HelpAndFeedBackActivity extends BaseActivity<HelpAndFeedBackPresenter> implements HelpAndFeedBackContract.HelpAndFeedBackView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        UIUtils.initTopbar(this, topbar, false);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerHelpAndFeedBackComponent
                .builder()
                .appComponent(appComponent)
                .helpAndFeedBackModule(new HelpAndFeedBackModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_help_and_feed_back;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @OnClick(R.id.tv_feedback)
    public void onClick() {
        Intent i = new Intent(this, FeedBackActivity.class);
        i.putExtra("title", title);
        startActivity(i);
    }
}
