/*
 * Shows one withdrawal target, a bank card or an Alipay account picked by the BindType argument,
 * takes an amount from the user, checks it and sends a cash request through the presenter. The
 * host supplies the bound-account data, the panel height and the content offset through
 * BindCallback. That callback must be set with setCallback before initData, because loadBindInfo
 * calls it at once. Typing runs validateAmount against GetMoneyActivity's balance. When the
 * keyboard closes, validateMultiple applies the multiple-of-50 rule, and submit runs both checks
 * again before building the request. A global layout listener tracks the soft keyboard, asks the
 * host to shift the content by the covered height, and undoes that same offset when the keyboard
 * closes.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerBankBindComponent;
import com.mh.movie.core.di.module.BankBindModule;
import com.mh.movie.core.mvp.contract.BankBindContract;
import com.mh.movie.core.mvp.model.entity.request.UpdateCashRequest;
import com.mh.movie.core.mvp.model.entity.response.GetBindCardResponse;
import com.mh.movie.core.mvp.presenter.BankBindPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.BindAliPayActivity;
import com.mh.movie.core.mvp.ui.activity.BindBankActivity;
import com.mh.movie.core.mvp.ui.activity.GetMoneyActivity;
import com.mh.movie.core.mvp.ui.utils.HideUtils;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.widget.MyMeasureLinearLayout;

import com.raizlabs.android.dbflow.StringUtils;

/**
 * Acts as its own text watcher and click listener, and as the view side of the bank-bind contract,
 * so the presenter can call goBack and showMessage on it.
 */
public class BankBindFragment extends BaseMvpFragment<BankBindPresenter> implements TextWatcher, View.OnClickListener, BankBindContract.BankBindView {

    Unbinder unbinder;
    @BindView(R.id.tv_get_money_name) TextView tvGetMoneyName;
    @BindView(R.id.et_get_money_num) EditText etGetMoneyNum;
    @BindView(R.id.tv_get_money_code) TextView tvGetMoneyCode;
    @BindView(R.id.tv_get_money_submit) TextView tvGetMoneySubmit;
    @BindView(R.id.iv_get_money_close) ImageView ivGetMoneyClose;
    @BindView(R.id.iv_image_logo) ImageView ivLogo;
    @BindView(R.id.tv_un_bind_title) TextView tvBindTitle;
    @BindView(R.id.ll_bind_info) LinearLayout llBindInfo;
    @BindView(R.id.tv_band_bank_tips) TextView tvBindTips;
    @BindView(R.id.mmll_layout) MyMeasureLinearLayout myMeasureLinearLayout;
    /**
     * Host hooks, null until setCallback is called; read in loadBindInfo, in keyboard handling and
     * after a successful bind.
     */
    BindCallback callback;
    /**
     * Read from the "data" argument in loadBindInfo; it decides which account fields are shown and
     * which masking rules apply.
     */
    private GetMoneyActivity.BindType bindType;
    /**
     * 1 for bank, 2 for Alipay. It is sent as the cash request type and also used as the request
     * code for the bind screens, so onActivityResult reacts only to the screen started for the
     * current type.
     */
    private int requestType;
    /**
     * Receives the tips view's x and y in the window after a successful bind.
     */
    int[] tipsLocation = new int[2];

    public void setCallback(BindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void goBack() {
        this.getActivity().onBackPressed();
    }

    /**
     * The type is stored under the "data" key as a Serializable, which loadBindInfo reads back, so
     * the fragment has to be created through this factory for that read to find it.
     */
    public static BankBindFragment newInstance(GetMoneyActivity.BindType type){
        BankBindFragment frag = new BankBindFragment();
        Bundle arg = new Bundle();
        arg.putSerializable("data",type);
        frag.setArguments(arg);
        return frag;
    }

    /**
     * Builds the Dagger component from the app component and a module wrapping this view, then
     * injects mPresenter, which submitWithdraw uses.
     */
    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerBankBindComponent.builder()
                .appComponent(appComponent)
                .bankBindModule(new BankBindModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.mh.movie.core.R.layout.fragment_bank_bind, container, false);
    }

    /**
     * loadBindInfo runs before bindListeners so requestType is already set when a click handler
     * first reads it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadBindInfo();
        bindListeners();
    }

    /**
     * A method counts as bound when its name field in the callback's GetBindCardResponse is
     * non-empty. In that case the name and number row shows and the bind title is hidden;
     * otherwise it is the reverse. Example: an empty bankName for the bank type shows only the
     * title, and clicking it opens the bank bind screen.
     */
    private void loadBindInfo() {
        bindType = (GetMoneyActivity.BindType)getArguments().getSerializable("data");
        // Any type other than bank takes the Alipay branch and request type 2.
        if(bindType== GetMoneyActivity.BindType.bank){
            requestType = 1;
            boolean isBankBind = StringUtils.isNotNullOrEmpty(callback.getBindCard().getBankName());
            setVisibleOrGone(tvBindTitle, !isBankBind, View.GONE);
            setVisibleOrGone(llBindInfo, isBankBind, View.GONE);
            if(isBankBind) {
                String bankName = callback.getBindCard().getBankName();
                String bankNo = callback.getBindCard().getBankAccount();
                showBindInfo(R.mipmap.ico_withdrewal_card, bankName, bankNo);
            }else{
                tvBindTitle.setText("绑定银行卡");
            }
        }else {
            requestType = 2;
            boolean isAliPayBind = StringUtils.isNotNullOrEmpty(callback.getBindCard().getAlipayName());
            setVisibleOrGone(tvBindTitle, !isAliPayBind, View.GONE);
            setVisibleOrGone(llBindInfo, isAliPayBind, View.GONE);
            if(isAliPayBind) {
                String alipayName = callback.getBindCard().getAlipayName();
                String alipayAccount = callback.getBindCard().getAlipayAccount();
                showBindInfo(R.mipmap.ico_withdrewal_alipay, alipayName, alipayAccount);
            }else{
                tvBindTitle.setText("绑定支付宝");
            }
        }

        // The clear button empties the field; afterTextChanged then hides the button again and
        // disables submit.
        ivGetMoneyClose.setOnClickListener((view)-> {
            etGetMoneyNum.setText("");
        });
    }

    /**
     * For a bank only the number is masked and the name shows as is; for Alipay both the name and
     * the account go through HideUtils masking.
     */
    public void showBindInfo(int logo, String bankName, String bankNo){
        ivLogo.setImageResource(logo);
        if(bindType== GetMoneyActivity.BindType.bank) {
            bankNo = HideUtils.hideCardNo(bankNo);
        }else{
            bankName = HideUtils.hideName(bankName);
            bankNo = HideUtils.hideAliAccount(bankNo);
        }
        tvGetMoneyName.setText(bankName);
        tvGetMoneyCode.setText(bankNo);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    /**
     * Binds the annotated view fields to the view built by the base class and keeps the handle in
     * unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void bindListeners() {
        etGetMoneyNum.addTextChangedListener(this);
        tvBindTitle.setOnClickListener(this);
        tvGetMoneySubmit.setOnClickListener(this);

        // Shifts the content by the part of the soft keyboard that covers the panel
        etGetMoneyNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                // This is the window height hidden below the visible frame, and more than a third
                // of the screen counts as the keyboard being open. Example: a 1920 screen with a
                // visible bottom of 1100 gives 820, which is above 640, so the keyboard is treated
                // as shown.
                int heightDifference = screenHeight - (r.bottom);
                boolean visible = heightDifference > screenHeight / 3;

                if (visible) {
                    //key shown
                    if(callback.getPanelHeight()<heightDifference) {
                        // keyboardOffset is computed only once, on the first opening, as keyboard
                        // height minus panel height, and the same value is reused for every later
                        // shift and undo. Example: 820 minus a 500 panel gives 320.
                        if(keyboardOffset==0) {
                            keyboardOffset = heightDifference - callback.getPanelHeight();
                        }
                        // Layout callbacks keep firing while the keyboard is open; this guard
                        // stops the shift from being applied more than once.
                        if (keyboardShown) {
                            return;
                        }
                        if(keyboardOffset>0) {
                            callback.setContentOffset(keyboardOffset);
                            keyboardShown = true;
                        }
                    }

                }else {if(keyboardShown){
                    // On close the same offset is applied negated to undo the shift, and the
                    // multiple-of-50 rule is checked only at this point rather than on every
                    // keystroke.
                    keyboardShown = false;
                    callback.setContentOffset(-1 * keyboardOffset);
                    validateMultiple();
                }}
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The branch after validateAmount sets the final submit state: any non-empty text enables the
     * button and empty text disables it, so the full checks run again in submitWithdraw.
     */
    @Override
    public void afterTextChanged(Editable s) {
        validateAmount();
        if(s.length()>0){
            ivGetMoneyClose.setVisibility(View.VISIBLE);
            etGetMoneyNum.setTextSize(32f);
            tvGetMoneySubmit.setEnabled(true);
        }else {
            ivGetMoneyClose.setVisibility(View.INVISIBLE);
            etGetMoneyNum.setTextSize(16f);
            tvGetMoneySubmit.setEnabled(false);
        }
    }

    /**
     * Empty input returns false and leaves the tips untouched. Otherwise the parsed amount is
     * compared with the balance of GetMoneyActivity, so the host must be that activity. Example:
     * with a balance of 100, input 150 shows the over-balance tip in the warning colour and
     * disables submit, while 80 restores the normal tip.
     */
    public boolean validateAmount(){
        if(StringUtils.isNullOrEmpty(etGetMoneyNum.getText().toString())){
            return false;
        }
        if(Double.valueOf(etGetMoneyNum.getText().toString()) > ((GetMoneyActivity)getActivity()).getBalance()){
            tvBindTips.setText(getString(R.string.bank_bind_tips1));
            tvBindTips.setTextColor(ContextCompat.getColor(getContext(),R.color.share_system));
            tvGetMoneySubmit.setEnabled(false);
            return false;
        }else{
            tvBindTips.setText(getString(R.string.bank_bind_tips));
            tvBindTips.setTextColor(ContextCompat.getColor(getContext(),R.color.text_99));
            tvGetMoneySubmit.setEnabled(true);
            return true;
        }
    }

    /**
     * Accepts amounts of at least 50 that divide evenly by 50. Example: 150 passes; 120 fails
     * because 120 % 50 is 20; 0 fails the minimum. A failure keeps the normal tip text but turns
     * it to the warning colour and disables submit.
     */
    private boolean validateMultiple() {
        if(StringUtils.isNullOrEmpty(etGetMoneyNum.getText().toString())){
            return false;
        }
        double amount = Double.valueOf(etGetMoneyNum.getText().toString());
        if(amount%50==0 && amount>=50){
            tvBindTips.setText(getString(R.string.bank_bind_tips));
            tvBindTips.setTextColor(ContextCompat.getColor(getContext(),R.color.text_99));
            tvGetMoneySubmit.setEnabled(true);
            return true;
        }else{
            tvBindTips.setText(getString(R.string.bank_bind_tips));
            tvBindTips.setTextColor(ContextCompat.getColor(getContext(),R.color.share_system));
            tvGetMoneySubmit.setEnabled(false);
        }
        return false;
    }

    /**
     * The title is clickable only while the account is unbound, and requestType decides which bind
     * screen opens.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId==R.id.tv_un_bind_title){
            if(requestType==1){
                jumpToBindBank();
            }else{
                jumpToBindAlipay();
            }
        }else if(viewId==R.id.tv_get_money_submit){
            submitWithdraw();
        }
    }

    /**
     * Both checks must pass. The amount is then parsed as an Integer, and the request carries the
     * logged-in user id and requestType 1 or 2.
     */
    private void submitWithdraw() {
        if(validateAmount() && validateMultiple()) {
            UpdateCashRequest request = new UpdateCashRequest();
            request.setUserId(AppConfig.getUserInfo().getUserId());
            request.setCashMoney(Integer.valueOf(etGetMoneyNum.getText().toString()));
            request.setType(requestType);
            mPresenter.submitCash(request);
        }
    }

    /**
     * Only the bind screen started with the current requestType counts. On RESULT_OK it shows a
     * toast, asks the host to refresh bind data and records where the tips view is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==requestType&&resultCode == Activity.RESULT_OK){
            T.showShort(getContext(),"绑定成功");
            callback.refreshBindInfo();
            tvBindTips.getLocationInWindow(tipsLocation);
        }
    }

    public void jumpToBindAlipay(){
        Intent intent = new Intent(getContext(),BindAliPayActivity.class);
        startActivityForResult(intent, requestType);
    }

    public void jumpToBindBank(){
        Intent intent = new Intent(getContext(),BindBankActivity.class);
        startActivityForResult(intent, requestType);
    }

    /**
     * goneState lets the caller choose GONE or INVISIBLE for the hidden case.
     */
    public void setVisibleOrGone(View view, boolean isVisible, int goneState){
        view.setVisibility(isVisible ? View.VISIBLE : goneState);
    }

    /**
     * True while the content is shifted for the keyboard, so each shift is paired with exactly one
     * undo.
     */
    boolean keyboardShown = false;
    /**
     * Zero means the offset has not been measured yet.
     */
    int keyboardOffset = 0;

    /**
     * Host contract: the panel height and setContentOffset drive keyboard shifting, getBindCard
     * supplies account data, and refreshBindInfo is called after a bind succeeds.
     */
    public interface BindCallback{
        int getPanelHeight();
        void setContentOffset(int panelHeightOffset);
        void refreshBindInfo();
        GetBindCardResponse getBindCard();
    }

}
