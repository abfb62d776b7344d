package com.mh.movie.core.mvp.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.a.b_2;
import com.jess.arms.b.a.a_2;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.user.DaggerUserInfoComponent;
import com.mh.movie.core.di.module.user.UserInfoModule;
import com.mh.movie.core.mvp.contract.user.UserInfoContract;
import com.mh.movie.core.mvp.presenter.user.UserInfoPresenter;

/**
 * <p>描述：会员信息界面显示</p>
 */
public class UserInfoActivity extends b_2<UserInfoPresenter> implements UserInfoContract.UserInfoView {

    /**
     * Builds DaggerUserInfoComponent with this activity passed to UserInfoModule, then injects
     * into this activity.
     */
    @Override
    public void a(@NonNull a_2 appComponent) {
        DaggerUserInfoComponent.builder()
                .appComponent(appComponent)
                .userInfoModule(new UserInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int a(@Nullable Bundle savedInstanceState) {
        // The screen's layout is activity_user_info.
        return R.layout.activity_user_info;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void c_(@NonNull String message) {
        com.jess.arms.c.g.a(message);
        com.jess.arms.c.a_2.a(message);
    }

    @Override
    public void b() {

    }

    @Override
    public void e_() {

    }
}
