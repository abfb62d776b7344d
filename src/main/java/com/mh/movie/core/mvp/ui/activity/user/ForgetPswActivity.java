/*
 * Password reset screen for a phone account. The number and country code arrive as intent extras;
 * the user asks for a captcha, enters it with a new password, and the presenter sends both
 * requests. Text watchers keep codeFilled and pswFilled in step with the fields and enable the
 * commit button only when both hold. The presenter calls back through startCountdown,
 * enableCountdownButton and onAccountSuccess; the last stores the user id, posts an event and
 * closes the screen.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerForgetPswComponent;
import com.mh.movie.core.mvp.contract.ForgetPswContract;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.module.ForgetPswModule;
import com.mh.movie.core.mvp.presenter.ForgetPswPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import org.simple.eventbus.EventBus;

/**
 * 忘记密码
 */
public class ForgetPswActivity extends BaseActivity<ForgetPswPresenter> implements ForgetPswContract.ForgetPswContractView {
    @BindView(R.id.ib_clear_all)
    ImageButton ibClearAll;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.ib_clear_psw)
    ImageButton ibClearPsw;
    @BindView(R.id.ib_eye)
    ImageView ibEye;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    /**
     * Replaced by each startCountdown call and cancelled in onDestroy, so no tick runs against a
     * destroyed screen.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.topbar)
    Topbar topbar;


    @BindView(R.id.tv_commit)
    TextView tvCommit;
    PasswordVisibility passwordVisibility = PasswordVisibility.HIDDEN;
    /**
     * Filled from the "countryNum" and "phoneNum" extras in initData and reused in both the
     * captcha and the reset requests.
     */
    public String countryCode = "";
    public String phoneNumber = "";
    /**
     * Set by the text watchers: codeFilled needs at least 4 characters and pswFilled at least 6.
     * updateCommitButton reads both.
     */
    public boolean codeFilled = false;
    public boolean pswFilled = false;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Dagger builds the component with a module that holds this view, then injects this
        // activity's dependencies.
        DaggerForgetPswComponent
                .builder()
                .appComponent(appComponent)
                .forgetPswModule(new ForgetPswModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.mh.movie.core.R.layout.activity_forget_psw;
    }

    /**
     * 此处可执行 Activity 的初始化操作
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        phoneNumber = getIntent().getStringExtra("phoneNum");
        countryCode = getIntent().getStringExtra("countryNum");
        // Joins the country code and the number, as formatted by CommonTools.phoneNumber, with one
        // space.
        tvPhoneNum.setText(countryCode+" "+ CommonTools.phoneNumber(phoneNumber));
        // Called once before any typing; both flags start false, so the commit button starts
        // disabled.
        updateCommitButton();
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
                    ibClearAll.setVisibility(View.GONE);
                } else {
                    ibClearAll.setVisibility(View.VISIBLE);
                }
                // More than 3 characters counts as filled, so "1234" sets codeFilled and "123"
                // clears it. The button state is refreshed either way.
                if (3 < s.length()) {
                    codeFilled=true;
                    updateCommitButton();
                } else {
                    codeFilled=false;
                    updateCommitButton();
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
                if (TextUtils.isEmpty(s.toString())) {
                    ibClearPsw.setVisibility(View.GONE);
                } else {
                    ibClearPsw.setVisibility(View.VISIBLE);
                }
                // Six characters is the minimum, the same limit submit checks.
                if (s.length() >= 6) {
                    pswFilled=true;
                    updateCommitButton();
                } else {
                    pswFilled=false;
                    updateCommitButton();
                }
            }
        });
        // Shows the password as plain text only while the eye is pressed: ACTION_DOWN switches to
        // a plain text input type and ACTION_UP switches back to a password type. Returning true
        // consumes the touch, so later events of the gesture still reach this listener.
        ibEye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("motionEvent.getAction()", event.getAction() + "|||");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ibEye.setImageResource(com.mh.movie.core.R.mipmap.show_password_down);
                        etPsw.setInputType(InputType.TYPE_CLASS_TEXT);//设置当前字体变为可见
                        break;
                    case MotionEvent.ACTION_UP:
                        ibEye.setImageResource(com.mh.movie.core.R.mipmap.show_password_up);
                        etPsw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);//设置当前字体变为隐藏
                        break;
                }
                return true;
            }
        });

    }

    public void updateCommitButton() {
        // Both length checks must pass for the button to be enabled.
        tvCommit.setEnabled(codeFilled&&pswFilled);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails in checkNotNull before any snackbar is shown.
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler before the top bar is set up with
        // them.
        ButterKnife.bind(this);
        UIUtils.initTopbar(this, topbar, false);
    }
    @OnClick({R.id.tv_countdown, R.id.tv_commit, R.id.ib_clear_psw, R.id.ib_clear_all})
    public void onClick(View view) {
        int id_ = view.getId();
        if (id_ == com.mh.movie.core.R.id.ib_clear_psw) {
            etPsw.setText("");
        } else if (id_ == com.mh.movie.core.R.id.ib_clear_all) {
            etVerifyCode.setText("");
        } else if (id_ == com.mh.movie.core.R.id.tv_countdown) {
            // Disabled before the request so it can't be tapped again; the countdown's onFinish or
            // enableCountdownButton turns it back on.
            tvCountdown.setEnabled(false);
            requestCaptcha();
        } else if (id_ == com.mh.movie.core.R.id.tv_commit) {
            submit();
        }
    }

    @Override
    public void onAccountSuccess(long userId) {
        //保存userId
        AppConfig.userId = userId;
        // The user id is kept both in AppConfig and through this call under AppConfig.KEY_USER_ID.
        com.jess.arms.c.d.a(ForgetPswActivity.this, AppConfig.KEY_USER_ID, userId);
        // Posts the string "msg" under the tag "forget2MyFragment" through EventBus, then closes
        // the screen.
        EventBus.getDefault().post("msg", "forget2MyFragment");
        finish();
    }

    @BindView(R.id.tv_countdown)
    TextView tvCountdown;

    @Override
    public void startCountdown() {
        //开始倒计时
        if (countDownTimer != null) {
            // Any running timer is cancelled first so two timers never write the button text at
            // once.
            countDownTimer.cancel();
        }
        //倒计时60秒
        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long l) {
                String showText = "重新获取(";
                // Remaining milliseconds become whole seconds, and 1 to 9 get a leading zero: 8500
                // gives "重新获取(08s)" and 59000 gives "重新获取(59s)".
                long second = l / 1000;
                if (second < 10 && second > 0) {
                    showText += ("0" + second + "s)");
                } else {
                    showText += (second + "s)");
                }
                tvCountdown.setText(showText);


            }

            @Override
            public void onFinish() {
                // When the time runs out, the label returns to its starting text and the button
                // works again.
                tvCountdown.setText("获取验证码");
                tvCountdown.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void enableCountdownButton() {
        // Lets the presenter re-enable the captcha button that onClick disabled, without starting
        // a countdown.
        tvCountdown.setEnabled(true);
    }

    public void requestCaptcha() {
        // An empty number shows a toast and sends nothing.
        if (phoneNumber.equals("")) {
            com.mh.movie.core.mvp.ui.utils.T.showShort(this, "请输入手机号码");
            return;
        }
        CaptchaRequest captchaRequest = new CaptchaRequest();
        captchaRequest.setAccount(phoneNumber);
        // The request carries the number, the type 2 and the country code, and is passed to the
        // presenter with false as its second argument.
        captchaRequest.setType(2);
        captchaRequest.setCountry(countryCode);
        mPresenter.requestCaptcha(captchaRequest, false);
    }

    //忘记密码完成点击事件
    public void submit() {
        // Checks run in order and stop at the first failure, each with its own toast: empty
        // captcha, empty password, then a password under 6 characters.
        if (etVerifyCode.getText().toString().equals("")) {
            com.mh.movie.core.mvp.ui.utils.T.showShort(this, "请输入验证码");
            return;
        }
        if (etPsw.getText().toString().equals("")) {
            com.mh.movie.core.mvp.ui.utils.T.showShort(this, "请输入新密码");
            return;
        }
        if (etPsw.getText().toString().length() < 6) {
            com.mh.movie.core.mvp.ui.utils.T.showShort(this, "密码不能小于6位字符");
            return;
        }
        AccountCommonRequest accountCommonRequest = new AccountCommonRequest();
        accountCommonRequest.setAccount(phoneNumber);
        accountCommonRequest.setCaptcha(etVerifyCode.getText().toString());
        accountCommonRequest.setPassword(etPsw.getText().toString());
        accountCommonRequest.setCountry(countryCode);

        // The loading message is shown before the reset request, which is sent with true as its
        // second argument.
        getPresenter().showLoading("请稍后...");
        mPresenter.resetPassword(accountCommonRequest, true);

    }

    enum PasswordVisibility {
        HIDDEN,
        SHOWN
    }
}
