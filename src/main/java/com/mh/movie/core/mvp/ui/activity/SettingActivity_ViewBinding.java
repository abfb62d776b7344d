/*
 * Binds SettingActivity's views with ButterKnife. The constructor looks up each view by id in the
 * source hierarchy and stores typed references in the activity's fields. It also attaches click
 * listeners that all forward to the single target.onViewClicked(View). Views that receive a
 * listener are also kept in this object's own fields, so unbind can detach those listeners later.
 * The intended lifecycle is one construction followed by one unbind; unbind nulls the activity
 * fields and removes the listeners, and a second unbind throws IllegalStateException.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

/**
 * Holds the activity from construction until unbind, plus one reference per clicked view. The
 * views are kept separately because two of them (rl_setting_header, ll_setting_gender) have no
 * activity field at all.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private SettingActivity target;

  private View viewIvSettingHeader;

  private View viewTvSettingName;

  private View viewTvSettingUpdate;

  private View viewTvSettingCache;

  private View viewTvSettingLoginOut;

  private View viewTvDownNum;

  private View viewTvFriendInvite;

  private View viewSbAutoClear;

  private View viewSbTvRow;

  private View viewLlSettingAccount;

  private View viewSbJumpHead;

  private View viewSbPlayHand;

  private View viewRlSettingHeader;

  private View viewLlSettingGender;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up once, then cast into the activity
    // field, saved for unbind and given its listener.
    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    view = Utils.findRequiredView(source, R.id.iv_setting_header, "field 'ivSettingHeader' and method 'onViewClicked'");
    target.ivSettingHeader = Utils.castView(view, R.id.iv_setting_header, "field 'ivSettingHeader'", ImageView.class);
    viewIvSettingHeader = view;
    // DebouncingOnClickListener ignores further clicks on any of these listeners until a re-enable
    // it posts to the main thread has run. Every listener here calls the same onViewClicked, so
    // the activity has to tell views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as this one get a field but no listener, so unbind only nulls them.
    target.tvSettingHeader = Utils.findRequiredViewAsType(source, R.id.tv_setting_header, "field 'tvSettingHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_name, "field 'tvSettingName' and method 'onViewClicked'");
    target.tvSettingName = Utils.castView(view, R.id.tv_setting_name, "field 'tvSettingName'", TextView.class);
    viewTvSettingName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSettingGender = Utils.findRequiredViewAsType(source, R.id.tv_setting_gender, "field 'tvSettingGender'", TextView.class);
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_update, "field 'tvSettingUpdate' and method 'onViewClicked'");
    target.tvSettingUpdate = Utils.castView(view, R.id.tv_setting_update, "field 'tvSettingUpdate'", TextView.class);
    viewTvSettingUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_cache, "field 'tvSettingCache' and method 'onViewClicked'");
    target.tvSettingCache = Utils.castView(view, R.id.tv_setting_cache, "field 'tvSettingCache'", TextView.class);
    viewTvSettingCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_loginout, "field 'tvSettingLoginOut' and method 'onViewClicked'");
    target.tvSettingLoginOut = Utils.castView(view, R.id.tv_setting_loginout, "field 'tvSettingLoginOut'", TextView.class);
    viewTvSettingLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_num, "field 'tvDownNum' and method 'onViewClicked'");
    target.tvDownNum = Utils.castView(view, R.id.tv_down_num, "field 'tvDownNum'", TextView.class);
    viewTvDownNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend_invite, "field 'tvFriendInvite' and method 'onViewClicked'");
    // tvFriendInvite is cast to LinearLayout, so the layout's tv_friend_invite element has to be a
    // LinearLayout or a subclass, or castView throws.
    target.tvFriendInvite = Utils.castView(view, R.id.tv_friend_invite, "field 'tvFriendInvite'", LinearLayout.class);
    viewTvFriendInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_auto_clear, "field 'sbAutoClear' and method 'onViewClicked'");
    // Switch buttons route taps to onViewClicked too; sbMobileDown, bound below, is the one switch
    // without a click listener here.
    target.sbAutoClear = Utils.castView(view, R.id.sb_auto_clear, "field 'sbAutoClear'", SwitchButton.class);
    viewSbAutoClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_tv_row, "field 'sbTvRow' and method 'onViewClicked'");
    target.sbTvRow = Utils.castView(view, R.id.sb_tv_row, "field 'sbTvRow'", SwitchButton.class);
    viewSbTvRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbMobileDown = Utils.findRequiredViewAsType(source, R.id.sb_mobile_down, "field 'sbMobileDown'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_setting_account, "field 'llSettingAccount' and method 'onViewClicked'");
    target.llSettingAccount = Utils.castView(view, R.id.ll_setting_account, "field 'llSettingAccount'", LinearLayout.class);
    viewLlSettingAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_jump_head, "field 'sbJumpHead' and method 'onViewClicked'");
    target.sbJumpHead = Utils.castView(view, R.id.sb_jump_head, "field 'sbJumpHead'", SwitchButton.class);
    viewSbJumpHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_play_hand, "field 'sbPlayHand' and method 'onViewClicked'");
    target.sbPlayHand = Utils.castView(view, R.id.sb_play_hand, "field 'sbPlayHand'", SwitchButton.class);
    viewSbPlayHand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    // Bound only for its click: no activity field is assigned, so viewRlSettingHeader is the sole
    // reference used to clear the listener.
    view = Utils.findRequiredView(source, R.id.rl_setting_header, "method 'onViewClicked'");
    viewRlSettingHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_gender, "method 'onViewClicked'");
    viewLlSettingGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing the field before the other work means any later unbind
    // hits the null check and throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object outlives its layout.
    target.topbar = null;
    target.ivSettingHeader = null;
    target.tvSettingHeader = null;
    target.tvSettingName = null;
    target.tvSettingGender = null;
    target.tvSettingVersion = null;
    target.tvSettingUpdate = null;
    target.tvSettingCache = null;
    target.tvSettingLoginOut = null;
    target.tvDownNum = null;
    target.tvFriendInvite = null;
    target.sbAutoClear = null;
    target.sbTvRow = null;
    target.sbMobileDown = null;
    target.llSettingAccount = null;
    target.sbJumpHead = null;
    target.sbPlayHand = null;
    target.tvGender = null;

    // Each listener captured the activity, so clearing it stops a view that is still referenced
    // elsewhere from keeping the activity reachable. These fields are non-null here because the
    // constructor either set all of them or threw.
    viewIvSettingHeader.setOnClickListener(null);
    viewIvSettingHeader = null;
    viewTvSettingName.setOnClickListener(null);
    viewTvSettingName = null;
    viewTvSettingUpdate.setOnClickListener(null);
    viewTvSettingUpdate = null;
    viewTvSettingCache.setOnClickListener(null);
    viewTvSettingCache = null;
    viewTvSettingLoginOut.setOnClickListener(null);
    viewTvSettingLoginOut = null;
    viewTvDownNum.setOnClickListener(null);
    viewTvDownNum = null;
    viewTvFriendInvite.setOnClickListener(null);
    viewTvFriendInvite = null;
    viewSbAutoClear.setOnClickListener(null);
    viewSbAutoClear = null;
    viewSbTvRow.setOnClickListener(null);
    viewSbTvRow = null;
    viewLlSettingAccount.setOnClickListener(null);
    viewLlSettingAccount = null;
    viewSbJumpHead.setOnClickListener(null);
    viewSbJumpHead = null;
    viewSbPlayHand.setOnClickListener(null);
    viewSbPlayHand = null;
    viewRlSettingHeader.setOnClickListener(null);
    viewRlSettingHeader = null;
    viewLlSettingGender.setOnClickListener(null);
    viewLlSettingGender = null;
  }
}
