/*
 * Collects an Alipay account and name, keeps the submit button enabled only while both fields hold
 * text, and sends both with the current user's id to the presenter. Each field's watcher writes
 * its own flag in inputFilled and then recomputes the button state. When the presenter reports
 * success, the screen returns RESULT_OK to its caller and closes.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mh.movie.core.R;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.di.component.DaggerBindAliPayComponent;
import com.mh.movie.core.di.module.BindAliPayModule;
import com.mh.movie.core.mvp.contract.BindAliPayContract;
import com.mh.movie.core.mvp.model.entity.request.BindAliPayRequest;
import com.mh.movie.core.mvp.presenter.BindAliPayPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class BindAliPayActivity extends BaseActivity<BindAliPayPresenter> implements BindAliPayContract.BindAliPayView {

    @BindView(R.id.et_bind_account)
    EditText etBindAccount;
    @BindView(R.id.et_bind_name)
    EditText etBindName;
    @BindView(com.mh.movie.core.R.id.tv_get_money_submit)
    TextView tvGetMoneySubmit;
    @BindView(com.mh.movie.core.R.id.topbar)
    Topbar topbar;
    /**
     * Index 0 tracks the account field and index 1 the name field; both start false.
     */
    boolean[] inputFilled = new boolean[2];

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerBindAliPayComponent.builder()
                .appComponent(appComponent)
                .bindAliPayModule(new BindAliPayModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.mh.movie.core.R.layout.activity_bind_ali_pay;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(mContext, com.mh.movie.core.R.color.color_f5_f7));
        // The back arrow acts like the system back key.
        topbar.setLeftBarClickListener(v -> onBackPressed());
        etBindAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputFilled[0] = editable.length() > 0;
                updateSubmitState();
            }
        });
        etBindName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputFilled[1] = editable.length() > 0;
                updateSubmitState();
            }
        });
        tvGetMoneySubmit.setOnClickListener(v -> submitBind());
    }

    private void submitBind() {
        BindAliPayRequest request = new BindAliPayRequest();
        // Every plain space is removed before sending, so "abc 123" becomes "abc123"; other
        // whitespace is kept.
        request.setAlipayAccount(etBindAccount.getText().toString().replace(" ", ""));
        request.setAlipayName(etBindName.getText().toString().replace(" ", ""));
        request.setUserId(AppConfig.getUserInfo().getUserId());
        mPresenter.bindAliPay(request, true);
    }

    /**
     * The button is enabled only when every flag is true; the loop stops at the first empty field.
     */
    private void updateSubmitState() {
        boolean binded = true;
        for (boolean filled : inputFilled) {
            if (!filled) {
                binded = false;
                break;
            }
        }
        tvGetMoneySubmit.setEnabled(binded);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onBindSuccess() {
        // RESULT_OK tells a caller that started this screen for a result that the binding
        // succeeded.
        setResult(RESULT_OK);
        finish();
    }
}
