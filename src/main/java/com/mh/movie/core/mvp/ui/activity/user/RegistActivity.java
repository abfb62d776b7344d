/*
 * Runs a two-page phone sign-up flow inside a ViewFlipper. The first page takes a country code,
 * phone number, optional invitation code and an agreement tick; the second takes a verification
 * code and a password. Text watchers set three public validity flags, which updateLoginButton and
 * updateRegistButton turn into the enabled state of the two action buttons. Moving forward goes
 * through verifyInvitationCode, which either flips straight to the second page or waits for the
 * presenter to answer through onInvitationCodeChecked. The step field records the visible page so
 * the topbar back arrow knows whether to leave or flip back, and the presenter drives
 * startCountdown, resetCountdown and onSignUpSuccess.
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
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.c.d;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerRegistComponent;
import com.mh.movie.core.di.module.RegistModule;
import com.mh.movie.core.mvp.contract.RegistContract;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.presenter.RegistPresenter;
import com.mh.movie.core.mvp.ui.activity.RuleActivity;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.ExpandableLayout;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import org.simple.eventbus.EventBus;

/**
 * <p>描述：注册页</p>
 */
public class RegistActivity extends BaseActivity<RegistPresenter> implements RegistContract.RegistView {
    /**
     * showNextStep and showPreviousStep call showNext and showPrevious, so the first child must be
     * the phone page and the second the verification-code page.
     */
    @BindView(R.id.details)
    ViewFlipper details;
    /**
     * Its visibility, set once in initData, decides in verifyInvitationCode whether an entered
     * invitation code is sent to the presenter for checking.
     */
    @BindView(2131493600)
    ExpandableLayout rlInvitationCode;

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.et_psw)
    EditText etPsw;

    @BindView(2131493877)
    TextView tvLogin;

    @BindView(2131493822)
    TextView tvCountry;
    @BindView(2131493823)
    TextView tvCountryNum;
    /**
     * Filled only by showNextStep, showing the country prefix and the number on the second page.
     */
    @BindView(2131493918)
    TextView tvPhoineNum;
    @BindView(R.id.ib_clear_code)
    ImageView ibClearCode;
    @BindView(R.id.ib_clear_psw)
    ImageView ibClearPsw;

    @BindView(R.id.ib_clear_code2)
    ImageView ibClearCode2;
    @BindView(R.id.ib_clear_all)
    ImageButton ibClearAll;//清空全部

    @BindView(R.id.cb_agreement)
    ImageView cbAgreement;//勾选协议


    /**
     * Serves as both the send-code button and the countdown label; requestCaptcha disables it, and
     * it is enabled again by the timer's onFinish, by resetCountdown or by showNextStep.
     */
    @BindView(2131493821)
    TextView tvCountdown;

    @BindView(2131493948)
    TextView tvProtocol;
    @BindView(2131493965)
    TextView tvRegist;

    @BindView(R.id.ib_eye)
    ImageView ibEye;
    @BindView(2131493760)
    Topbar topbar;
    @BindView(R.id.fl_agreement)
    FrameLayout flAgreement;
    /**
     * PREV while the phone page is shown, NEXT on the code page; only showPreviousStep and
     * showNextStep change it.
     */
    private Step step = Step.PREV;
    /**
     * At most one timer is kept: it is cancelled before being replaced, on each entry to the code
     * page and in onDestroy, so no tick writes to the views after the activity is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * This is both the input cap for the phone field and the exact length that makes phoneValid
     * true; onActivityResult replaces it together with countryCode and countryName.
     */
    int phoneMaxLength = 11;
    int countryCode = 86;
    String countryName = "CHINA";
    private boolean agreementChecked = false;//协议勾选

    enum Step {
        PREV,
        NEXT
    }

    /**
     * On the code page the back arrow returns to the phone page instead of leaving, so no typed
     * input is lost.
     */
    View.OnClickListener topbarBackListener = view -> {
        switch (step) {
            case PREV:
                onBackPressed();
                break;
            case NEXT://注册中
                showPreviousStep();
                break;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initTopbar, because topbar is one of the fields ButterKnife
        // fills.
        ButterKnife.bind(this);
        UIUtils.initTopbar(this, topbar, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Passes this activity into RegistModule so the built component can supply it as the
        // RegistView when injecting.
        DaggerRegistComponent
                .builder()
                .appComponent(appComponent)
                .registModule(new RegistModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_regist;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvCountry.setText(countryName);//国际
        // With the defaults this shows "+86".
        tvCountryNum.setText(new StringBuilder().append("+").append(countryCode));//国码
        etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneMaxLength)});//手机号最长长度

        ibClearAll.setVisibility(View.INVISIBLE);
        topbar.setLeftBarClickListener(topbarBackListener);
        //已有邀请码时隐藏邀请码输入
        if (AppConfig.invitationCode == null || AppConfig.invitationCode.equals("")) {
            rlInvitationCode.setVisibility(View.VISIBLE);
        } else {
            rlInvitationCode.setVisibility(View.INVISIBLE);
        }


        agreementChecked = true;//默认打勾
        cbAgreement.setImageResource(R.mipmap.login_checkbox_selected);
        // size is the end index of the coloured span: both strings are 8 characters, so characters
        // 8 to 16, the bracketed agreement title, get the theme colour.
        int size = "《用户注册协议》".length() + "我已阅读并已同意".length();
        UIUtils.addForeColorSpan(this, tvProtocol,
                "我已阅读并已同意" + "《用户注册协议》",
                "我已阅读并已同意".length(), size, R.color.themeColor);

        // phoneValid is still false here, so the next button starts disabled until the watcher
        // below sees a full-length number.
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
                if (s.length() > 0) {
                    ibClearAll.setVisibility(View.VISIBLE);
                } else {
                    ibClearAll.setVisibility(View.INVISIBLE);
                }
                // Only an exact match counts; with the default 11, a 10-digit entry keeps the
                // button disabled. The LengthFilter stops input beyond this length, so equality
                // means the field is full.
                if (phoneMaxLength == s.length()) {
                    phoneValid = true;
                    updateLoginButton();
                } else {
                    phoneValid = false;
                    updateLoginButton();
                }

            }
        });

        // Both flags are false at this point, so the register button starts disabled.
        updateRegistButton();

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ibClearCode2.setVisibility(View.GONE);
                } else {
                    ibClearCode2.setVisibility(View.VISIBLE);
                }
                // Four or more characters count as a code: "123" keeps the button disabled, "1234"
                // enables it if the password is also valid.
                if (3 < s.length()) {
                    verifyCodeValid = true;
                    updateRegistButton();
                } else {
                    verifyCodeValid = false;
                    updateRegistButton();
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
                if (TextUtils.isEmpty(s.toString())) {
                    ibClearPsw.setVisibility(View.GONE);
                } else {
                    ibClearPsw.setVisibility(View.VISIBLE);
                }

                // The six-character minimum matches the check repeated in submitRegist.
                if (s.length() >= 6) {
                    pswValid = true;
                    updateRegistButton();
                } else {
                    pswValid = false;
                    updateRegistButton();
                }
            }
        });

        etInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ibClearCode.setVisibility(View.GONE);
                } else {
                    ibClearCode.setVisibility(View.VISIBLE);
                }

            }
        });
        // 按住小眼睛显示明文，松开恢复密文。
        ibEye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                Log.e("motionEvent.getAction()", motionEvent.getAction() + "|||");
                // Pressing shows the password as plain text and releasing masks it again;
                // returning true consumes the touch so the release event still arrives here.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ibEye.setImageResource(R.mipmap.show_password_down);
                        etPsw.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                        ibEye.setImageResource(R.mipmap.show_password_up);
                        etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                return true;
            }
        });
    }

    public boolean phoneValid = false;//手机号是否有效
    public boolean verifyCodeValid = false;//验证码是否有效
    public boolean pswValid = false;//密码是否有效


    /**
     * tvLogin is the next button of the phone page; it depends only on the phone length.
     */
    public void updateLoginButton() {
        tvLogin.setEnabled(phoneValid);
    }

    public void updateRegistButton() {

        // Both the code and the password must pass their watchers' length rules.
        tvRegist.setEnabled(verifyCodeValid && pswValid);
    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    /**
     * Uses the reverse animations of showNextStep and restores the title and the right-hand topbar
     * text that verifyInvitationCode changed.
     */
    private void showPreviousStep() {
        step = Step.PREV;
        topbar.setTitle("注册");
        topbar.getRightTextView().setVisibility(View.VISIBLE);
        details.setInAnimation(this, R.anim.translate_left_to_center);
        details.setOutAnimation(this, R.anim.translate_center_to_right);
        details.showPrevious();

    }

    private void showNextStep() {
        step = Step.NEXT;
        // Only numbers under code 86 go through CommonTools.phoneNumber for display; other
        // countries show the raw input, e.g. "+1 5551234567".
        if (countryCode == 86) {
            tvPhoineNum.setText(new StringBuilder().append("+").append(countryCode).append(" ").append(CommonTools.phoneNumber(etPhoneNum.getText().toString())));
        } else {
            tvPhoineNum.setText(new StringBuilder().append("+").append(countryCode).append(" ").append(etPhoneNum.getText().toString()));
        }
        details.setInAnimation(this, R.anim.translate_right_to_center);
        details.setOutAnimation(this, R.anim.translate_center_to_left);
        details.showNext();
        // Cancelling the old timer and clearing the label, code and password means each visit to
        // the code page starts fresh, and a timer from an earlier visit cannot keep rewriting the
        // label.
        if (countDownTimer != null)
            countDownTimer.cancel();
        tvCountdown.setText("获取验证码");
        etVerifyCode.setText("");
        etPsw.setText("");
        tvCountdown.setEnabled(true);
        topbar.setTitle("输入验证码");

    }


    @OnClick({2131493138, 2131493139, 2131493137, 2131493822, 2131493823, 2131493136, 2131493877, 2131493948, 2131493821, 2131493965, 2131493115})
    public void onClick(View view) {
        // A single handler serves every clickable view; the branches compare against the generated
        // R.id constants.
        int id = view.getId();
        if (id == R.id.ib_clear_code2) {

            etVerifyCode.setText("");

        } else if (id == R.id.ib_clear_psw) {

            etPsw.setText("");

        } else if (id == R.id.ib_clear_code) {

            etInvitationCode.setText("");

        } else if (id == R.id.fl_agreement) {

            if (!agreementChecked) {
                agreementChecked = true;
                cbAgreement.setImageResource(R.mipmap.login_checkbox_selected);
            } else {
                agreementChecked = false;
                cbAgreement.setImageResource(R.mipmap.login_checkbox_normal);
            }

        } else if (id == R.id.tv_country) {

        } else if (id == R.id.tv_country_num) {

            Intent intent = new Intent(this, SearchStateNumActivity.class);
            // The picker's answer is read in onActivityResult, which checks only the result code,
            // not this request code.
            startActivityForResult(intent, 0);


        } else if (id == R.id.ib_clear_all) {

            if (!etPhoneNum.getText().toString().equals("")) {
                // setText fires the phone watcher, which hides this clear button and sets
                // phoneValid back to false.
                etPhoneNum.setText("");
            }

        } else if (id == R.id.tv_login) {


            verifyInvitationCode();
        } else if (id == R.id.tv_protocol) {

            Intent intent = new Intent(this, RuleActivity.class);
            startActivity(intent);


        } else if (id == R.id.tv_countdown) {
            // The number is trimmed here, so a field holding only spaces gets the prompt instead
            // of a request.
            if (com.raizlabs.android.dbflow.StringUtils.isNotNullOrEmpty(etPhoneNum.getText().toString().trim())) {
                requestCaptcha();
            } else {
                T.showShort(mContext, "请输入手机号码");
            }


        } else if (id == R.id.tv_regist) {

            submitRegist();

        }
    }

    /**
     * Validates in order (empty phone, then unticked agreement) and stops at the first failure
     * with a toast. A visible and non-empty invitation code is checked by the presenter first; an
     * empty one skips the check and advances at once.
     */
    public void verifyInvitationCode() {
        topbar.setTitle("输入验证码");
        topbar.getRightTextView().setVisibility(View.INVISIBLE);

        if (etPhoneNum.getText().toString().equals("")) {
            T.showShort(mContext, "请输入手机号码");
            return;
        }

        if (!agreementChecked) {
            T.showShort(mContext, "请阅读并同意用户协议");
            return;
        }
        if (rlInvitationCode.getVisibility() == View.VISIBLE && (!etInvitationCode.getText().toString().equals(""))) {
            mPresenter.checkAccountExists(etInvitationCode.getText().toString(), false);
        } else {
            showNextStep();
        }
    }

    @Override
    public void onSignUpSuccess(long id) {
        d.a(this, AppConfig.KEY_IS_LOGIN, true);
        AppConfig.userId = id;
        EventBus.getDefault().post("sing up success", "sign_up_success");
        //保存用户 id
        d.a(this, AppConfig.KEY_USER_ID, id);
        if (AppConfig.invitationCode != null && AppConfig.invitationCode.equals("")) {
            AppConfig.afterSignUp(this);
        }
        //通知myFragment
        EventBus.getDefault().post("", "forget2MyFragment");
        finish();
    }

    @Override
    public void onInvitationCodeChecked(boolean valid) {
        // A rejected code keeps the user on the phone page so it can be corrected or cleared.
        if (valid)
            showNextStep();
        else
            T.showShort(this, "邀请码不存在或错误，请输入正确的邀请码或不输入");
    }

    @Override
    public void startCountdown() {
        if (countDownTimer != null)
            countDownTimer.cancel();

        // Runs 60 seconds and ticks once per second; each call cancels any running timer first, so
        // repeated starts never overlap.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // l is in milliseconds, so integer division gives whole seconds: 9400 ms gives 9,
                // shown zero-padded as "重新获取(09s)", while 25000 ms shows "重新获取(25s)".
                long l1 = l / 1000;
                String time = "重新获取(" + (l1 < 10 && l1 > 0 ? "0" + l1 : l1) + "s)";
                tvCountdown.setText(time);
            }

            @Override
            public void onFinish() {
                // The button stays disabled for the whole countdown (requestCaptcha disabled it)
                // and is enabled again only here.
                tvCountdown.setText("获取验证码");
                tvCountdown.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void resetCountdown() {
        // Re-enables the button without touching the label or any running timer.
        tvCountdown.setEnabled(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The "country" extra is comma-separated as code, phone length, name; for example
            // "1,10,usa" gives countryCode 1, phoneMaxLength 10 and countryName "USA".
            String strings[] = data.getStringExtra("country").split(",");
            int phoneLength = Integer.valueOf(strings[1]);
            // A changed length means the number already typed was validated against the old one,
            // so the next button is disabled until the watcher sees the new length.
            if (phoneLength != phoneMaxLength) {
                tvLogin.setEnabled(false);
            }
            countryName = strings[2].toUpperCase();
            phoneMaxLength = phoneLength;
            countryCode = Integer.valueOf(strings[0]);

            tvCountry.setText(countryName);//国际
            tvCountryNum.setText(new StringBuilder().append("+").append(countryCode));//国码
            // The new LengthFilter caps further input at the chosen country's length.
            etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(phoneMaxLength)});//手机号最长长度

        }
    }


    public void requestCaptcha() {//发验证码

        if (etPhoneNum.getText().toString().equals("")) {
            T.showShort(this, "请输入手机号码");
            return;
        }

        //防止重复点击
        tvCountdown.setEnabled(false);
        CaptchaRequest request = new CaptchaRequest();
        request.setAccount(etPhoneNum.getText().toString());
        request.setType(0);//0注册
        // The country is sent as "+" followed by the code, e.g. "+86".
        request.setCountry(new StringBuilder().append("+").append(countryCode).toString());
        mPresenter.sendCaptcha(request, false);

    }

    /**
     * Checks in order: empty code, empty password, then a password shorter than six characters.
     * Each failure shows a toast and returns before any request is built.
     */
    public void submitRegist() {

        if (etVerifyCode.getText().toString().equals("")) {
            T.showShort(this, "请输入验证码");
            return;
        }
        if (etPsw.getText().toString().equals("")) {
            T.showShort(this, "请输入密码");
            return;
        }

        if (etPsw.getText().toString().length() < 6) {
            T.showShort(this, "密码不能小于6位字符");
            return;
        }

        AccountCommonRequest commonRequest = new AccountCommonRequest();
        commonRequest.setAccount(etPhoneNum.getText().toString());
        commonRequest.setCaptcha(etVerifyCode.getText().toString());   //验证码
        // When AppConfig already holds an invitation code, that stored code is sent and the field,
        // hidden in initData, is ignored.
        if (AppConfig.invitationCode == null || AppConfig.invitationCode.equals("")) {
            commonRequest.setCode(etInvitationCode.getText().toString());     //邀请码
        } else {
            commonRequest.setCode(AppConfig.invitationCode);
        }

        commonRequest.setPassword(etPsw.getText().toString());   //密码
        // The device model comes from AppConfig.deviceInfo.
        commonRequest.setModel(AppConfig.deviceInfo.getDevice());
        commonRequest.setCountry(new StringBuilder().append("+").append(countryCode).toString());
        mPresenter.regist(commonRequest, true);
    }
}
