/*
 * Screen for exercising a user store through TestDaoPresenter. Dagger injects the presenter, and
 * two buttons call its saveUser and listUsers methods. The presenter then calls back showUsers,
 * which prints the returned users into a text view.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.user.DaggerTestDaoComponent;
import com.mh.movie.core.di.module.user.TestDaoModule;
import com.mh.movie.core.mvp.contract.user.UserTestContract;
import com.mh.movie.core.mvp.model.db.TestUser;
import com.mh.movie.core.mvp.presenter.user.TestDaoPresenter;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;

import java.util.List;

public class TestDaoActivity extends BaseActivity<TestDaoPresenter> implements UserTestContract.UserTestView{

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the activity's Dagger component from the shared AppComponent plus a module that
        // receives this view, then injects mPresenter; the click handlers rely on that injection
        // having happened.
        DaggerTestDaoComponent.builder()
                .appComponent(appComponent)
                .testDaoModule(new TestDaoModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns only the layout id; the base class is left to inflate it.
        return R.layout.activity_test_dao;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @OnClick(R.id.btn_test_login)
    public void onViewClicked() {
        // Bound to btn_test_login by TestDaoActivity_ViewBinding; what gets saved is decided by
        // the presenter.
        mPresenter.saveUser();
    }

    @OnClick(R.id.btn_test_login2)
    public void onViewClicked2() {
        mPresenter.listUsers();
    }

    @Override
    public void showUsers(List<TestUser> users) {
        // Builds one line per user as name, space, age. For users ("a", 20) and ("b", 31) the text
        // is "a 20\nb 31\n"; an empty list gives empty text.
        StringBuilder text = new StringBuilder();
        for (TestUser user : users) {
            text.append(user.name).append(' ').append(user.age).append('\n');
        }
        ((TextView) findViewById(R.id.tv_test_users)).setText(text);
    }
}
