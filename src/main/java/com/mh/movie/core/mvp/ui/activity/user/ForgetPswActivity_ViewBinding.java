/*
 * Binds ForgetPswActivity's widget fields from a source view and routes clicks on the countdown,
 * commit and two clear buttons to the activity's single onClick method. The constructor looks up
 * each required view, casts it, stores it on the target, and keeps the four clickable views so
 * their listeners can be removed later. unbind reverses this: it nulls every field, detaches the
 * listeners, and can succeed only once after construction.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class ForgetPswActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null here means the bindings are already cleared, which unbind uses to
   * reject a second call.
   */
  private ForgetPswActivity target;

  /**
   * Kept only so unbind can remove its click listener; the three fields below serve the same
   * purpose for their views.
   */
  private View viewTvCountdown;

  private View viewTvCommit;

  private View viewIbClearAll;

  private View viewIbClearPsw;

  @UiThread
  public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view has a different type; the quoted
    // description appears in that error message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // Each clickable view is looked up once and reused for both the field and the listener, so the
    // lookup and cast are split.
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onClick'");
    target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    viewTvCountdown = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    target.ibEye = Utils.findRequiredViewAsType(source, R.id.ib_eye, "field 'ibEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_clear_all, "field 'ibClearAll' and method 'onClick'");
    target.ibClearAll = Utils.castView(view, R.id.ib_clear_all, "field 'ibClearAll'", ImageButton.class);
    viewIbClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_clear_psw, "field 'ibClearPsw' and method 'onClick'");
    target.ibClearPsw = Utils.castView(view, R.id.ib_clear_psw, "field 'ibClearPsw'", ImageButton.class);
    viewIbClearPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call hits the exception above.
    this.target = null;

    target.topbar = null;
    target.tvPhoneNum = null;
    target.etVerifyCode = null;
    target.tvCountdown = null;
    target.etPsw = null;
    target.ibEye = null;
    target.tvCommit = null;
    target.ibClearAll = null;
    target.ibClearPsw = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    viewTvCountdown.setOnClickListener(null);
    viewTvCountdown = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIbClearAll.setOnClickListener(null);
    viewIbClearAll = null;
    viewIbClearPsw.setOnClickListener(null);
    viewIbClearPsw = null;
  }
}
