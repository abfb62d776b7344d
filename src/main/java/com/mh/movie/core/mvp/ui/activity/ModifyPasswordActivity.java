/*
 * Lets the signed-in user set a new password after requesting a verification code for the stored
 * phone number. ButterKnife binds the views in onCreate, and initData shows the number and
 * installs the listeners. Two flags, set by text watchers, keep the submit button enabled only
 * while both inputs pass their length checks. Tapping the countdown label asks the presenter to
 * send a code and starts a 60-second timer that blocks repeat requests. Tapping submit validates
 * the fields again and hands an AccountCommonRequest to the presenter, which can call back
 * launchSettingActivity.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerModifyPasswordComponent;
import com.mh.movie.core.di.module.ModifyPasswordModule;
import com.mh.movie.core.mvp.contract.ModifyPasswordContract;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.presenter.ModifyPasswordPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.TextEmptyutils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class ModifyPasswordActivity extends BaseActivity<ModifyPasswordPresenter> implements ModifyPasswordContract.ModifyPasswordView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.tv_modify_password)
    TextView tvModifyPassword;
    @BindView(R.id.ib_eye)
    ImageView mIbEye;
    /**
     * Only one countdown runs at a time: onClick cancels the previous instance before replacing
     * it, and onDestroy cancels it so its callbacks stop touching the views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Each flag is recomputed by its text watcher on every edit; both start false, so the submit
     * button begins disabled.
     */
    private boolean passwordValid = false, captchaValid = false;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerModifyPasswordComponent
                .builder()
                .appComponent(appComponent)
                .modifyPasswordModule(new ModifyPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(this, topbar, false);
        // The country code goes through TextEmptyutils.isEmpty with +86 as the second argument;
        // the part after the space is CommonTools.phoneNumber applied to the stored cellphone.
        tvPhoneNum.setText(TextEmptyutils.isEmpty(AppConfig.getUserInfo().getCountryCode(), "+86") + " " + CommonTools.phoneNumber(AppConfig.getUserInfo().getCellphone()));
        initListeners();
    }

    public void initListeners() {
        // Called before any typing so the button already reflects the two initial false flags.
        updateSubmitState();
        // the password is shown in plain text only while the eye icon is held down
        mIbEye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only down and up are handled; other actions keep the current input type, and
                // returning true consumes the whole gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mIbEye.setImageResource(R.mipmap.show_password_down);
                        etPsw.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;
                    case MotionEvent.ACTION_UP:
                        mIbEye.setImageResource(R.mipmap.show_password_up);
                        etPsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                return true;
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
                // More than three characters counts as a usable code: 3 characters leave the flag
                // false, 4 set it true.
                if (s.length() > 3) {
                    captchaValid = true;
                    updateSubmitState();
                } else {
                    captchaValid = false;
                    updateSubmitState();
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
                // Six characters is the minimum, the same limit submitPasswordChange checks; 5
                // characters keep the flag false.
                if (s.length() >= 6) {
                    passwordValid = true;
                    updateSubmitState();
                } else {
                    passwordValid = false;
                    updateSubmitState();
                }
            }
        });
    }

    public void updateSubmitState() {
        tvModifyPassword.setEnabled(captchaValid && passwordValid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks from writing to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_countdown, R.id.tv_modify_password})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_countdown) {
            // The code request goes out before the timer starts, and the label stays disabled
            // until onFinish, so further taps are ignored.
            requestCaptcha();
            tvCountdown.setEnabled(false);
            // Replacing the timer without cancelling it would leave two timers writing to the same
            // label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remaining time: 9500 ms gives 9, shown as 09; at
                    // 0 no padding is added.
                    long sec = millisUntilFinished / 1000;
                    // single-digit seconds get a leading zero
                    String time = "重新获取(" + (sec < 10 && sec > 0 ? "0" + sec : sec) + "s)";
                    tvCountdown.setText(time);
                }

                @Override
                public void onFinish() {
                    // Restores the request label and re-enables it for a new request.
                    tvCountdown.setText("获取验证码");
                    tvCountdown.setEnabled(true);
                }
            }.start();
        } else if (id == R.id.tv_modify_password){
            submitPasswordChange();
        }
    }

    public void requestCaptcha() {
        CaptchaRequest request = new CaptchaRequest();
        // Account and country both come from the stored user info, not from any input on this
        // screen.
        request.setAccount(AppConfig.getUserInfo().getCellphone());
        request.setType(3);
        request.setCountry(AppConfig.getUserInfo().getCountryCode());
        mPresenter.sendCaptcha(request, false);
    }

    public void submitPasswordChange() {
        // The checks run in order and stop at the first failure with a short toast: empty code,
        // empty password, then a password under 6 characters; the length of the code is not
        // checked again here.
        if (etVerifyCode.getText().toString().equals("")) {
            T.showShort(this,"请输入验证码");
            return;
        }
        if (etPsw.getText().toString().equals("")) {
            T.showShort(this,"请输入新密码");
            return;
        }
        if (etPsw.getText().toString().length()<6) {
            T.showShort(this,"密码不能小于6位字符");
            return;
        }
        // The text fields are read again here, so the request carries the values present at the
        // moment of the tap.
        AccountCommonRequest request = new AccountCommonRequest();
        request.setAccount(AppConfig.getUserInfo().getCellphone());
        request.setCaptcha(etVerifyCode.getText().toString());
        request.setPassword(etPsw.getText().toString());
        request.setCountry(AppConfig.getUserInfo().getCountryCode());
        mPresenter.changePassword(request, true);
    }

    @Override
    public void launchSettingActivity() {
        Intent intent = new Intent(this, SettingActivity.class);
        // With CLEAR_TOP, if SettingActivity is already in the task, the activities above it, this
        // one included, are closed so the settings screen becomes the top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void hideLoading() {
    }
}
