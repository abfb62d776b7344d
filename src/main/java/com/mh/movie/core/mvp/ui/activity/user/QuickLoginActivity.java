/*
 * Runs a login screen with two modes, password or SMS code, and switches the visible form between
 * them. Text watchers on the phone, code and password fields set three filled flags, and
 * updateLoginButton enables the login button from the pair that the current mode needs. Login and
 * captcha requests are built from the fields and the chosen country prefix, then handed to the
 * injected presenter. The presenter reports back through the LoginView callbacks, which start the
 * resend countdown or close the screen and post events. Picking a country in
 * SearchStateNumActivity changes the prefix and the phone length limit.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mh.movie.core.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.c.d;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.di.component.login.DaggerQuickLoginComponent;
import com.mh.movie.core.di.module.login.QuickLoginModule;
import com.mh.movie.core.mvp.contract.user.LoginContract;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.entity.response.MyPageResponse;
import com.mh.movie.core.mvp.presenter.user.QuickLoginPresenter;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import org.simple.eventbus.Subscriber;

public class QuickLoginActivity extends BaseActivity<QuickLoginPresenter> implements LoginContract.LoginView{
    /**
     * Chooses which form is visible and whether the code or the password gates the login button.
     */
    enum LoginMode{
        PASSWORD_LOGIN,QUICK_LOGIN
    }
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.ib_eye)
    ImageView ibEye;
    @BindView(R.id.ib_clear_all)
    ImageButton ibClearAll;
    @BindView(R.id.ib_clear_psw)
    ImageView ibClearPsw;
    @BindView(R.id.ib_clear_code)
    ImageView ibClearCode;
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_country_num)
    TextView tvCountryNum;
    @BindView(R.id.ll_password_login)
    LinearLayout llPasswordLogin;
    @BindView(R.id.ll_quick_login)
    LinearLayout llQuickLogin;
    @BindView(R.id.tv_psw_login)
    TextView tvPswLogin;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    /**
     * Starts in password mode; tapping tv_psw_login toggles it.
     */
    private LoginMode loginMode = LoginMode.PASSWORD_LOGIN;
    /**
     * A new timer is created on each captcha success; onDestroy cancels the current one.
     */
    private CountDownTimer countdownTimer;

    /**
     * Used both as the input cap and as the exact length that counts as a filled phone number; a
     * country pick replaces it.
     */
    int phoneLength = 11;
    int countryCode = 86;
    String country = "CHINA";

    /**
     * Written by the text watchers and read only by updateLoginButton.
     */
    public boolean phoneFilled = false;
    public boolean pswFilled = false;
    public boolean codeFilled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; topbar must be bound before it is passed to initTopbar.
        ButterKnife.bind(this);
        UIUtils.initTopbar(this,topbar,false);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component around a module that holds this view and injects mPresenter, which
        // the captcha and login methods call.
        DaggerQuickLoginComponent.builder()
                .appComponent(appComponent)
                .quickLoginModule(new QuickLoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.mh.movie.core.R.layout.quick_login_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvCountry.setText(country);
        tvCountryNum.setText("+" + countryCode);
        // Caps input at phoneLength characters, for example 11 for the default +86.
        etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneLength)});
        // All flags start false, so this first call leaves the login button disabled.
        updateLoginMode();
        updateLoginButton();
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact match counts: with phoneLength 11, ten digits give false and
                // eleven give true, and the length filter blocks a twelfth.
                if(phoneLength == s.length()){
                    phoneFilled = true;
                    updateLoginButton();
                }
				else{
                    phoneFilled = false;
                    updateLoginButton();
                }
                // INVISIBLE keeps the button's space in the layout, while the other clear buttons
                // use GONE.
                ibClearAll.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    ibClearCode.setVisibility(View.GONE);
                }else{
                    ibClearCode.setVisibility(View.VISIBLE);
                }
                // Needs four or more characters; "123" leaves codeFilled false and "1234" sets it.
                if( s.length() > 3){
                    codeFilled = true;
                    updateLoginButton();
                }
                else{
                    codeFilled = false;
                    updateLoginButton();
                }
            }
        });
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(TextUtils.isEmpty(s.toString())){
                    ibClearPsw.setVisibility(View.GONE);
                }else{
                    ibClearPsw.setVisibility(View.VISIBLE);
                }
                // Six or more characters count as a filled password.
                if(s.length() >= 6){
                    pswFilled = true;
                    updateLoginButton();
                }
                else{
                    pswFilled = false;
                    updateLoginButton();
                }
            }
        });
        // Shows the password as plain text only while the finger is down and masks it again on
        // release.
        ibEye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        ibEye.setImageResource(com.mh.movie.core.R.mipmap.show_password_down);
                        etPsw.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                        ibEye.setImageResource(com.mh.movie.core.R.mipmap.show_password_up);
                        etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                    default:
                        break;
                }
                // Returning true consumes the touch so the ACTION_UP that re-masks the field is
                // delivered here.
                return true;
            }
        });
        // Opens registration and closes this screen; CLEAR_TOP removes activities stacked above an
        // existing RegistActivity.
        topbar.setRightBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuickLoginActivity.this,RegistActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * The toggle label names the other mode and the title names the current one, so in quick mode
     * the toggle reads 密码登录.
     */
    public void updateLoginMode(){
        if(loginMode==LoginMode.QUICK_LOGIN){
            llQuickLogin.setVisibility(View.VISIBLE);
            llPasswordLogin.setVisibility(View.GONE);
            tvPswLogin.setText("密码登录");
            topbar.setTitle("快速登录");
        }else{
            llQuickLogin.setVisibility(View.GONE);
            llPasswordLogin.setVisibility(View.VISIBLE);
            tvPswLogin.setText("快速登录");
            topbar.setTitle("密码登录");
        }
    }
    /**
     * Quick mode needs phone and code; password mode needs phone and password.
     */
    public void updateLoginButton(){
        if(loginMode == LoginMode.QUICK_LOGIN){
            tvLogin.setEnabled(phoneFilled && codeFilled);
        }
        else{
            tvLogin.setEnabled(phoneFilled && pswFilled);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they do not write to the countdown label after the screen is gone.
        if(countdownTimer!=null){
            countdownTimer.cancel();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            // The extra is split on commas as code, length, name; for example "86,11,China" sets
            // countryCode 86, phoneLength 11 and country "CHINA".
            String[] countryInfo = data.getStringExtra("country").split(",");
            country = countryInfo[2].toUpperCase();
            phoneLength = Integer.valueOf(countryInfo[1]);
            countryCode = Integer.valueOf(countryInfo[0]);
            tvCountry.setText(country);
            tvCountryNum.setText("+" + countryCode);
            etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneLength)});
        }
    }

    @OnClick({R.id.ib_clear_psw,R.id.ib_clear_code,R.id.tv_country,R.id.tv_country_num,R.id.ib_clear_all,R.id.tv_countdown,R.id.tv_login,R.id.tv_psw_login,R.id.tv_forget_psw})
    public void onClick(View view){
        int id = view.getId();
        if(id == com.mh.movie.core.R.id.ib_clear_psw){
            etPsw.setText("");
        }
        else if(id == com.mh.movie.core.R.id.ib_clear_code){
            etVerifyCode.setText("");
        }
        else if(id == com.mh.movie.core.R.id.tv_country){
            // the country label itself does not react to clicks
        }
        else if(id == com.mh.movie.core.R.id.tv_country_num){
            // The chosen country comes back through onActivityResult.
            startActivityForResult(new Intent(this,SearchStateNumActivity.class),0);
        }
        else if (id == com.mh.movie.core.R.id.ib_clear_all){
            // Clearing the text fires the phone watcher, which resets phoneFilled and hides this
            // button.
            if(!etPhoneNum.getText().toString().equals("")){
                etPhoneNum.setText("");
            }
        }
        else if(id == com.mh.movie.core.R.id.tv_countdown){
           sendCaptcha();
        }
        else if(id == com.mh.movie.core.R.id.tv_login){
            if(loginMode == LoginMode.QUICK_LOGIN){
               quickLogin();
            }else{
                passwordLogin();
            }
        }
        else if(id == com.mh.movie.core.R.id.tv_psw_login){
            if(loginMode==LoginMode.PASSWORD_LOGIN){
                loginMode = LoginMode.QUICK_LOGIN;
            }
            else{
                loginMode = LoginMode.PASSWORD_LOGIN;
            }
            // Refreshes the forms, the toggle label and the title for the new mode.
            updateLoginMode();
        }
        else if(id == com.mh.movie.core.R.id.tv_forget_psw){
           forgetPassword();
        }
    }

    //获取验证成功
    @Override
    public void onCaptchaSuccess() {
        // Cancels an earlier timer so two timers never write to the same label.
        if(countdownTimer!=null){
            countdownTimer.cancel();
        }
        // Counts 60 s in 1 s ticks. At 9500 ms left, seconds is 9, padded to 重新获取(09s); values
        // from 10 up and 0 are not padded.
        countdownTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished/1000;
                String s = "重新获取(" + (seconds<10&&seconds>0?"0":"") + seconds + "s)";
                tvCountdown.setText(s);
            }

            @Override
            public void onFinish() {
                // Re-enables the button that sendCaptcha disabled, allowing a resend.
                tvCountdown.setText("获取验证码");
                tvCountdown.setEnabled(true);
            }
        }.start();
    }

    //验证码获取失败
    @Override
    public void onCaptchaFailed() {
        // Re-enables the button at once so the user can retry without waiting for a countdown.
        tvCountdown.setEnabled(true);
    }


    /**
     * Disables the button before the request so it cannot be sent twice; onCaptchaFailed or the
     * timer's onFinish re-enables it.
     */
    public void sendCaptcha(){
        if(etPhoneNum.getText().toString().equals("")){
            com.mh.movie.core.mvp.ui.utils.T.showShort(this,"请输入手机号码");
        }else{
            tvCountdown.setEnabled(false);
            CaptchaRequest request = new CaptchaRequest();
            request.setAccount(etPhoneNum.getText().toString());
            request.setType(1);
            request.setCountry("+" + countryCode);
            mPresenter.requestCaptcha(request,false);
        }
    }
    public void quickLogin(){
        if(etPhoneNum.getText().toString().equals("")){
            com.mh.movie.core.mvp.ui.utils.T.showShort(this,"请输入手机号码");
        }
        else if(etVerifyCode.getText().toString().equals("")){
            com.mh.movie.core.mvp.ui.utils.T.showShort(this,"请输入验证码");
        }
        else{
            // Sends the phone, code, invitation code, device model and country prefix through
            // presenter.login.
            AccountCommonRequest request = new AccountCommonRequest();
            request.setPhone(etPhoneNum.getText().toString());
            request.setCaptcha(etVerifyCode.getText().toString());
            // A null or empty AppConfig.invitationCode is sent as an empty string.
            if(AppConfig.invitationCode == null || AppConfig.invitationCode .equals("")){
                request.setCode("");
            }
            else{
                request.setCode(AppConfig.invitationCode);
            }
            request.setModel(AppConfig.deviceInfo.getDevice());
            request.setCountry("+" + countryCode);
            mPresenter.login(request,true);
        }
    }
    public void passwordLogin(){
        if(etPhoneNum.getText().toString().equals("")){
            com.mh.movie.core.mvp.ui.utils.T.showShort(this,"请输入手机号码");
        }
        else if(etPsw.getText().toString().equals("")){
            com.mh.movie.core.mvp.ui.utils.T.showShort(this,"请输入密码");
        }
        else{
            // Puts the number in the account field, unlike quick login, and sends the request
            // through loginAlternative.
            AccountCommonRequest request = new AccountCommonRequest();
            request.setAccount(etPhoneNum.getText().toString());
            request.setPassword(etPsw.getText().toString());
            request.setCountry("+" + countryCode);
            mPresenter.loginAlternative(request,true);
        }
    }
    public void forgetPassword(){
        if(etPhoneNum.getText().toString().equals("")){
            com.mh.movie.core.mvp.ui.utils.T.showShort(this,"请先输入手机号码");
        }
        else{
            // Passes the number and the displayed prefix text, for example "+86", to the reset
            // screen.
            Intent intent = new Intent(QuickLoginActivity.this,ForgetPswActivity.class);
            intent.putExtra("phoneNum",etPhoneNum.getText().toString());
            intent.putExtra("countryNum",tvCountryNum.getText().toString());
            startActivity(intent);
        }
    }
    /**
     * Closes this screen whenever an event with this tag is posted; the payload is ignored.
     */
    @Subscriber(tag = "forget2MyFragment")
    public void forget2MyFragment(String param) {
        finish();
    }

    @Override
    public void onLoginSuccess(long uid) {
        d.a(this, AppConfig.KEY_IS_LOGIN, true);
        // Posts login_success with an empty payload before finishing, so subscribers learn of the
        // login while this screen closes.
        org.simple.eventbus.EventBus.getDefault().post("", "login_success");
        finish();
    }

    @Override
    public void onLoginFailed() {
        d.a(this, AppConfig.KEY_IS_LOGIN, false);
    }

    @Override
    public void onLoginSuccessWithProfile(MyPageResponse response, long uid) {
        d.a(this, AppConfig.KEY_IS_LOGIN, true);
        // A value of 1 posts sign_up_success first, so subscribers receive it before
        // login_success.
        if(response.getIsNewRegist() == 1){
            org.simple.eventbus.EventBus.getDefault().post("", "sign_up_success");
        }
        org.simple.eventbus.EventBus.getDefault().post("", "login_success");
        finish();
    }

}
