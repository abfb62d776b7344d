/*
 * Screen for choosing how to verify the account, with one phone-check row that opens
 * ModifyPasswordActivity. Dagger injects the presenter through the component built from the app
 * component and this screen's module, initView supplies the layout id, and initData sets up the
 * top bar. Views are bound by ButterKnife after the base class's onCreate.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerAccountCheckTypeComponent;
import com.mh.movie.core.di.module.AccountCheckTypeModule;
import com.mh.movie.core.mvp.contract.AccountCheckTypeContract;
import com.mh.movie.core.mvp.presenter.AccountCheckTypePresenter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class AccountCheckTypeActivity extends BaseActivity<AccountCheckTypePresenter> implements AccountCheckTypeContract.View {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.ll_phone_check)
    LinearLayout llPhoneCheck;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // The module receives this activity as the contract's View, and inject() then sets the
        // presenter on this activity.
        DaggerAccountCheckTypeComponent.builder()
                .appComponent(appComponent)
                .accountCheckTypeModule(new AccountCheckTypeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account_check_type;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The false argument is passed through to UIUtils.initTopbar along with this activity and
        // the bound top bar.
        UIUtils.initTopbar(this, topbar, false);
    }

    /**
     * Left empty, so this screen shows no loading indicator.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before the snackbar is shown.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills topbar and llPhoneCheck through
        // AccountCheckTypeActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_phone_check)
    public void onClick() {
        // Verifying by phone leads straight to the password change screen.
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }
}
