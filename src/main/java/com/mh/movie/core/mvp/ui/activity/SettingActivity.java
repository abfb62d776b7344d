/*
 * Runs the settings screen: it shows the current user's avatar, nickname and gender, the switches
 * for playback, download and cache options, the cache size, the update entry and logout.
 * ButterKnife binds views in onCreate, and initData then fills every row from AppConfig and asks
 * the presenter for channel info, which may turn on the update row. Each switch writes its value
 * into AppConfig.settings and persists it with AppConfig.saveSettings. Logout is a chain of
 * presenter callbacks: onLoginOutSuccess stores guest credentials and requests user info, then
 * onUserInfoResult saves it and closes the screen. The static flags let other screens request a
 * partial redraw on the next onResume.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mh.movie.core.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.c.d;
import com.jess.arms.utils.DeviceUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.mh.movie.core.di.component.DaggerSettingComponent;
import com.mh.movie.core.di.module.SettingModule;
import com.mh.movie.core.mvp.contract.SettingContract;
import com.mh.movie.core.mvp.model.entity.response.ChannelResponse;
import com.mh.movie.core.mvp.model.entity.response.LoginOutResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import com.mh.movie.core.mvp.presenter.SettingPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.RecordUtils;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;
import com.mh.movie.core.mvp.ui.widget.dialog.ApkDialog;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * <br> ClassName:   SettingActivity
 * <br> Description: 系统设置类
 * <br>
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.SettingView {

  /**
   * These fields are filled in by ButterKnife.bind in onCreate.
   */
  @BindView(R.id.iv_setting_header)
  ImageView ivSettingHeader;
  @BindView(R.id.tv_setting_header)
  TextView tvSettingHeader;
  @BindView(R.id.tv_setting_name)
  TextView tvSettingName;
  @BindView(R.id.tv_setting_gender)
  TextView tvSettingGender;
  @BindView(R.id.tv_setting_update)
  TextView tvSettingUpdate;
  @BindView(R.id.tv_setting_cache)
  TextView tvSettingCache;
  @BindView(R.id.tv_setting_loginout)
  TextView tvSettingLoginOut;
  @BindView(R.id.tv_setting_version)
  TextView tvSettingVersion;
  @BindView(R.id.sb_auto_clear)
  SwitchButton sbAutoClear;
  @BindView(R.id.sb_tv_row)
  SwitchButton sbTvRow;
  @BindView(R.id.topbar)
  Topbar topbar;
  @BindView(R.id.tv_down_num)
  TextView tvDownNum;
  @BindView(R.id.sb_mobile_down)
  SwitchButton sbMobileDown;
  @BindView(R.id.sb_jump_head)
  SwitchButton sbJumpHead;
  @BindView(R.id.sb_play_hand)
  SwitchButton sbPlayHand;
  @BindView(R.id.tv_gender)
  TextView tvGender;
  @BindView(R.id.tv_friend_invite)
  LinearLayout tvFriendInvite;
  @BindView(R.id.ll_setting_account)
  LinearLayout llSettingAccount;

  /**
   * These are static, so they are shared by every instance and outlive it. onResume checks each
   * flag and clears it after redrawing the matching rows.
   */
  public static boolean needRefreshUser;
  public static boolean needRefreshDownloadNum;

  /**
   * Holds a value only after onChannelInfoResult gets a non-empty URL. The update row does nothing
   * while this is null.
   */
  private ChannelResponse channelInfo;
  /**
   * Gates the profile rows, logout visibility, the invite row and the download-count row. It is
   * re-read in initData and onUserChanged.
   */
  public boolean isLogin;

  @Override
  public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
    // Builds the Dagger component with SettingModule bound to this view and injects the presenter
    // used below.
    DaggerSettingComponent.builder()
            .appComponent(appComponent)
            .settingModule(new SettingModule(this))
            .build().inject(this);
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return com.mh.movie.core.R.layout.activity_setting;
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Only the parts that were flagged are redrawn, and each flag is reset so the next resume
    // skips that work.
    if (needRefreshUser) {
      refreshUserInfo();
      needRefreshUser = false;
    }

    if (needRefreshDownloadNum) {
      // Shows the number followed by the "个" counter, matching initData.
      tvDownNum.setText(AppConfig.settings.getDownloadNumber() + "个");
      needRefreshDownloadNum = false;
    }
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    UIUtils.initTopbar(this, topbar, false);
    // Clears any requests left from before this screen was created, since initData redraws
    // everything anyway.
    needRefreshUser = false;
    needRefreshDownloadNum = false;
    isLogin = d.b(this, AppConfig.KEY_IS_LOGIN);
    refreshUserInfo();
    sbAutoClear.setChecked(AppConfig.settings.isAutoClearCache());
    sbTvRow.setChecked(AppConfig.settings.isContinuousPlay());
    sbMobileDown.setChecked(AppConfig.settings.isDownloadWithoutWifi());
    tvDownNum.setText(AppConfig.settings.getDownloadNumber() + "个");
    sbJumpHead.setChecked(AppConfig.settings.isSkipHeadAndEnd());
    sbPlayHand.setChecked(AppConfig.settings.isGestureOperation());
    tvSettingVersion.setText("V" + RHelp.getPackageId() + "_" + RHelp.getVersion());
    tvSettingUpdate.setText("已是最新版本");
    tvSettingUpdate.setTextColor(getResources().getColor(com.mh.movie.core.R.color.grey_99));
    // The same rule appears in refreshUserInfo: the invite row is hidden for guests and for users
    // whose info already reports an invitation.
    if (!isLogin || AppConfig.getUserInfo().isInvitation()) {
      tvFriendInvite.setVisibility(View.GONE);
    } else {
      tvFriendInvite.setVisibility(View.VISIBLE);
    }
    tvSettingCache.setText("");

    // The mobile-download switch is driven by a touch listener rather than onViewClicked, because
    // turning it on needs confirmation.
    bindMobileDownTouchListener();

    // The cap is 100 MB, which is 104,857,600 bytes. For example, with auto-clear on, a 150 MB
    // cache is cleared and shows "0M", while a 50 MB cache shows its size. With auto-clear off,
    // the size is always shown.
    long cache = RHelp.getLongCacheSize(this);

    float size = CommonTools.Byte2MByte(cache);
    if (sbAutoClear.isChecked()) {
      if (cache > (long) (1024 * 1024 * 100)) {
        RHelp.clearImageCache(this);
        tvSettingCache.setText("缓存大小：" + 0 + "M");
      } else {
        tvSettingCache.setText("缓存大小：" + size + "M");
      }
    } else {
      tvSettingCache.setText("缓存大小：" + size + "M");
    }

    // Runs asynchronously; the answer arrives in onChannelInfoResult.
    mPresenter.loadChannels();

  }

  private void bindMobileDownTouchListener() {

    // Every event is consumed, so the switch never toggles itself on. While it is checked, each
    // event is forwarded to the switch's own handler, and the setting is saved as off and applied
    // to CacheManager. While it is unchecked, only ACTION_DOWN opens the confirmation dialog,
    // whose confirm turns it on.
    sbMobileDown.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (sbMobileDown.isChecked()) {
          sbMobileDown.onTouchEvent(event);
          AppConfig.settings.setDownloadWithoutWifi(false);
          AppConfig.saveSettings(mContext);
          CacheManager.getInstance().applyDownloadSetting();
          return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          showMobileDownDialog();
        }

        return true;
      }
    });
  }

  @Override
  public void showLoading() {
    // The loading dialog cannot be dismissed by the user.
    getLoadingDialog().setCancelable(false);
    getLoadingDialog().show();
  }

  @OnClick({R.id.iv_setting_header, R.id.rl_setting_header, R.id.tv_setting_name, R.id.ll_setting_gender,
          R.id.tv_setting_update, R.id.tv_setting_cache, R.id.tv_setting_loginout,
          R.id.tv_down_num, R.id.tv_friend_invite,
          R.id.sb_auto_clear, R.id.sb_tv_row, R.id.ll_setting_account, R.id.sb_jump_head, R.id.sb_play_hand})
  public void onViewClicked(View view) {
    // Profile and account rows open their editor when logged in and QuickLoginActivity otherwise.
    // Switch rows copy the switch's current checked state into AppConfig.settings and persist it.
    switch (view.getId()) {
      case R.id.iv_setting_header:
      case R.id.rl_setting_header:
        if (isLogin) {
          startActivity(new Intent(mContext, HeaderImgActivity.class));
        } else {
          startActivity(new Intent(this, QuickLoginActivity.class));
        }

        break;
      case R.id.tv_setting_name:
        if (isLogin) {
          startActivity(new Intent(mContext, EditNameActivity.class));
        } else {
          startActivity(new Intent(this, QuickLoginActivity.class));
        }

        break;
      case R.id.ll_setting_gender:
        if (isLogin) {
          startActivity(new Intent(mContext, SetGenderActivity.class));
        } else {
          startActivity(new Intent(this, QuickLoginActivity.class));
        }
        break;

      case R.id.ll_setting_account:
        if (isLogin) {
          startActivity(new Intent(mContext, AccountActivity.class));
        } else {
          startActivity(new Intent(this, QuickLoginActivity.class));
        }
        break;

      case R.id.tv_setting_update:
        // channelInfo stays null unless the server returned a download URL, so the tap is ignored
        // until then.
        if (channelInfo != null) {
          showApkUpdateDialog();
        }
        break;
      case R.id.tv_setting_cache:
        clearCache();
        break;
      case R.id.tv_setting_loginout:
        // Starts the logout chain that ends in onUserInfoResult closing this screen.
        mPresenter.logout(true);
        break;
      case R.id.tv_down_num:
        if (isLogin) {
          startActivity(new Intent(mContext, ConCurrentActivity.class));
        } else {
          // Guests cannot open the download-count page and get a toast instead.
          T.showShort(this, "游客用户无缓存权限");
        }
        break;
      //填写邀请码
      case R.id.tv_friend_invite:
        startActivity(new Intent(mContext, SetInvitationBindActivity.class));
        break;
      case R.id.sb_auto_clear:
        AppConfig.settings.setAutoClearCache(sbAutoClear.isChecked());
        AppConfig.saveSettings(mContext);

        break;
      case R.id.sb_tv_row:
        AppConfig.settings.setContinuousPlay(sbTvRow.isChecked());
        AppConfig.saveSettings(mContext);

        break;

      case R.id.sb_jump_head:
        AppConfig.settings.setSkipHeadAndEnd(sbJumpHead.isChecked());
        AppConfig.saveSettings(mContext);
        break;

      case R.id.sb_play_hand:
        AppConfig.settings.setGestureOperation(sbPlayHand.isChecked());
        AppConfig.saveSettings(mContext);
        break;

    }
  }


  /**
   * 移动网络自动下载提示
   */
  public void showMobileDownDialog() {
    RequestPermissionDialog dialog = new RequestPermissionDialog(mContext, 1);
    dialog.setDialogTitle("温馨提示");
    dialog.setMessage("2G/3G/4G网路下缓存视频可能会导致超额流量，确认是否开启？");
    dialog.setCancelText("取消");
    dialog.setOkText("开启");
    dialog.setListener(new RequestPermissionDialog.PermissionListener() {
      @Override
      public void onConfirm() {

        // The dialog is only opened while the switch is unchecked, so this negation stores true.
        // The switch is then checked by hand, because the touch listener kept it from toggling.
        AppConfig.settings.setDownloadWithoutWifi(!sbMobileDown.isChecked());

        AppConfig.saveSettings(mContext);
        CacheManager.getInstance().applyDownloadSetting();
        dialog.dismiss();
        sbMobileDown.setChecked(true);
      }

      @Override
      public void onCancel() {
        dialog.dismiss();

      }
    });
    dialog.show();
  }


  /** A log-in (or sign-up) from one of this screen's rows: MainActivity's session change; the screen shows that user. */
  @Subscriber(tag = "updateUserInfo")
  public void onUserChanged(String msg) {
    // The login flag is re-read before redrawing, because refreshUserInfo uses it to show the
    // logout and invite rows.
    isLogin = d.b(this, AppConfig.KEY_IS_LOGIN);
    refreshUserInfo();
  }

  @Override
  public void onLoginOutSuccess(LoginOutResponse loginOutInfo) {
    // Clears the stored total time and marks the session as logged out, both in AppConfig and in
    // the stored login flag. It then posts an empty "login_out" event and saves the guest uid and
    // token from the response. Finally it tells CacheManager and fetches the guest's user info.
    RecordUtils.clearTotalTime(mContext);
    AppConfig.setLoggedIn(false);
    d.a(this, AppConfig.KEY_IS_LOGIN, false);
    EventBus.getDefault().post("", "login_out");
    AppConfig.saveUid(this, loginOutInfo.getUid());
    AppConfig.saveToken(this, loginOutInfo.getToken());//保存游客Token
    CacheManager.getInstance().onLoginOut();
    mPresenter.loadUserInfo(false);

  }

  @Override
  public void onUserInfoResult(UserInfoResponse users) {
    // In this class, loadUserInfo is requested only from onLoginOutSuccess, which is why this
    // result reports logout success and finishes the activity.
    AppConfig.saveUserInfo(users);
    AppConfig.saveToken(this, users.getToken());
    T.showShort(this, "退出成功");
    finish();
  }

  @Override
  public void onChannelInfoResult(ChannelResponse channel) {
    // A null or empty URL keeps the default grey "已是最新版本" text, and channelInfo stays null.
    if (channel.getUrl() != null && !channel.getUrl().equals("")) {
      this.channelInfo = channel;
      tvSettingUpdate.setText("点击更新");
      tvSettingUpdate.setTextColor(getResources().getColor(com.mh.movie.core.R.color.themeColor));
    }
  }

  public void showApkUpdateDialog() {
    ApkDialog dialog = new ApkDialog(this, this, channelInfo);
    dialog.show();
  }


  public void refreshUserInfo() {
    refreshAvatar();
    tvSettingName.setText(AppConfig.getUserInfo().getNickName());
    tvSettingGender.setText(AppConfig.getUserInfo().getGenderWord());
    // A red dot beside the gender label marks an unset gender ("未设置"). It is removed once any
    // other value is set.
    if (AppConfig.getUserInfo().getGenderWord().equals("未设置")) {
      Drawable drawable0 = ContextCompat.getDrawable(mContext,
              com.mh.movie.core.R.drawable.red_point_bg);
      // setCompoundDrawables draws nothing unless the drawable has bounds, so its intrinsic
      // minimum size is used.
      drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0
              .getMinimumHeight());
      tvGender.setCompoundDrawables(null, null, drawable0, null);
    } else {
      tvGender.setCompoundDrawables(null, null, null, null);
    }
    if (isLogin) {
      tvSettingLoginOut.setVisibility(View.VISIBLE);
    } else {
      tvSettingLoginOut.setVisibility(View.GONE);
    }

    if (!isLogin || AppConfig.getUserInfo().isInvitation()) {
      tvFriendInvite.setVisibility(View.GONE);
    } else {
      tvFriendInvite.setVisibility(View.VISIBLE);

    }
  }

  public void refreshAvatar() {
    Drawable drawable0 = ContextCompat.getDrawable(mContext,
            com.mh.movie.core.R.drawable.red_point_bg);
    Drawable drawable1 = ContextCompat.getDrawable(mContext,
            com.mh.movie.core.R.mipmap.icon_go);
    drawable0.setBounds(0, 0, drawable0.getMinimumWidth(), drawable0
            .getMinimumHeight());
    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1
            .getMinimumHeight());
    String url = AppConfig.getUserInfo().getAvatarUrl();

    // The same pixel value serves as both corner radius and target size. On a density-2 screen
    // that is 120 px, and the avatar is scaled to 120×120 with 120 px corners.
    int radius = (int) DeviceUtils.dpToPixel(mContext, 60.0F);
    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radius)).override(radius, radius);

    // With no avatar URL, the bundled header image is loaded and a red dot is added left of the
    // header row text. A real avatar shows only the arrow.
    if (url == null || url.equals("")) {
      Glide.with(mContext)
              .load(ContextCompat.getDrawable(mContext, com.mh.movie.core.R.mipmap.header_img))
              .apply(options)
              .into(ivSettingHeader);
      tvSettingHeader.setCompoundDrawables(drawable0, null, drawable1, null);
    } else {
      Glide.with(mContext).load(url).apply(options).into(ivSettingHeader);
      tvSettingHeader.setCompoundDrawables(null, null, drawable1, null);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding follows super.onCreate so the @BindView fields refer to this activity's views.
    ButterKnife.bind(this);
  }

  /**
   * 清除缓存
   */
  public void clearCache() {
    // Clearing runs on this thread's looper after a fixed 2000 ms delay. The dialog blocks
    // interaction until then and is dismissed whether or not clearing succeeds.
    final ProgressDialog progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("正在清除中...");
    progressDialog.setCancelable(false);
    progressDialog.show();
    android.os.Handler handler = new android.os.Handler();
    handler.postDelayed(new Runnable() {

      @Override
      public void run() {
        if (RHelp.clearImageCache(SettingActivity.this)) {
          T.showShort(SettingActivity.this, "清除成功!");
          // The size text is reset only on success. On failure it keeps the previous value.
          tvSettingCache.setText("缓存大小：" + 0 + "M");
        } else {
          T.showShort(SettingActivity.this, "清除失败!");

        }
        progressDialog.dismiss();
      }
    }, 2000);

  }
}
