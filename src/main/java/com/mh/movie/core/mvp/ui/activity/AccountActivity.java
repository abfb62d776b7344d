/*
 * Account screen that shows the signed-in user's country code and formatted phone number, with a
 * password row that opens AccountCheckTypeActivity. Dagger builds the component that injects the
 * presenter, initView supplies the layout id, initData fills the top bar and phone text, and
 * ButterKnife binds the views after the base class's onCreate.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerAccountComponent;
import com.mh.movie.core.di.module.AccountModule;
import com.mh.movie.core.mvp.contract.AccountContract;
import com.mh.movie.core.mvp.presenter.AccountPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.TextEmptyutils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class AccountActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_account_tel)
    TextView tvAccountTel;
    @BindView(R.id.ll_account_pwd)
    LinearLayout llAccountPwd;


    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // The module receives this activity as the contract's View, and inject() then sets the
        // presenter on this activity.
        DaggerAccountComponent.builder()
                .appComponent(appComponent)
                .accountModule(new AccountModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(this, topbar, false);

        // Combines the stored country code, passed through TextEmptyutils.isEmpty with "+86" as
        // its second argument, a space, and the cellphone formatted by CommonTools.phoneNumber.
        tvAccountTel.setText(TextEmptyutils.isEmpty(AppConfig.getUserInfo().getCountryCode(),"+86") + " " + CommonTools.phoneNumber(AppConfig.getUserInfo().getCellphone()));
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
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_account_pwd)
    public void onClick() {
        // Opens the screen for choosing how to verify the account.
        startActivity(new Intent(this, AccountCheckTypeActivity.class));
    }

}
