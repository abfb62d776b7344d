/*
 * Takes an invitation code and submits it through the presenter. An empty field stops with a short
 * prompt; otherwise the typed text is sent. On success, onBindSuccess marks the cached user info
 * as invited, posts updateUserInfo, sets SettingActivity.needRefreshUser and closes the screen.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerSetInvitationBindComponent;
import com.mh.movie.core.di.module.SetInvitationBindModule;
import com.mh.movie.core.mvp.contract.SetInvitationBindContract;
import com.mh.movie.core.mvp.presenter.SetInvitationBindPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import org.simple.eventbus.EventBus;

public class SetInvitationBindActivity extends BaseActivity<SetInvitationBindPresenter> implements SetInvitationBindContract.SetInvitationBindView {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSetInvitationBindComponent
                .builder()
                .appComponent(appComponent)
                .setInvitationBindModule(new SetInvitationBindModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_invitation_bind;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        UIUtils.initTopbar(this, topbar, false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {

        // Only exactly empty text is rejected. The text is not trimmed, so a code made of spaces
        // is sent as typed.
        if(etInvitationCode.getText().toString().equals("")){

            T.showShort(this, "请输入邀请码");
            return;
        }

        // The field text is read again here; the true argument is passed through to the presenter
        // as given.
        mPresenter.bindInvitation(etInvitationCode.getText().toString(), true);
    }

    @Override
    public void onBindSuccess() {

        T.showShort(this, "绑定成功");
        // The flag is set before the event is posted, so a subscriber that reads the cached user
        // info on updateUserInfo sees the binding.
        AppConfig.getUserInfo().setInvitation(true);
        EventBus.getDefault().post("", "updateUserInfo");
        // A static flag on SettingActivity, set before finish so it already holds when control
        // leaves this screen.
        SettingActivity.needRefreshUser = true;
        this.finish();
    }
}
