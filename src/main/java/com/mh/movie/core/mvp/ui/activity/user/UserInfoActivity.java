/*
 * Member information screen. It builds its Dagger component to inject UserInfoPresenter, and
 * supplies activity_user_info as the layout id. Messages from the presenter are shown as snackbar
 * text. Data loading and the loading indicator hooks do nothing.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.user.DaggerUserInfoComponent;
import com.mh.movie.core.di.module.user.UserInfoModule;
import com.mh.movie.core.mvp.contract.user.UserInfoContract;
import com.mh.movie.core.mvp.presenter.user.UserInfoPresenter;

/**
 * <p>描述：会员信息界面显示</p>
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.UserInfoView {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects mPresenter through a component built from the shared AppComponent and a module
        // that receives this activity as the view.
        DaggerUserInfoComponent.builder()
                .appComponent(appComponent)
                .userInfoModule(new UserInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails this check before any snackbar is shown.
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
