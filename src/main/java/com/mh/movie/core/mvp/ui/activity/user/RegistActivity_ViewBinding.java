/*
 * Wires the registration screen's views into RegistActivity. The constructor looks up each view
 * the activity uses by layout id, casts it to the field's type and stores it on the activity. For
 * eleven of those views it also installs a click listener that forwards to the activity's single
 * onClick(View). Those eleven views are also kept in private fields, so that unbind can later
 * detach their listeners. unbind may run only once after construction; it nulls every view field
 * the constructor set.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.ExpandableLayout;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills; unbind sets it to null, so a null value means the
   * bindings were already cleared.
   */
  private RegistActivity target;

  /**
   * Each of the eleven private View fields keeps a clickable view so unbind can remove its
   * listener; the views with no click handler need no such field.
   */
  private View flAgreementView;

  private View tvCountryView;

  private View tvCountryNumView;

  private View ibClearAllView;

  private View tvLoginView;

  private View tvProtocolView;

  private View tvCountdownView;

  private View tvRegistView;

  private View ibClearCodeView;

  private View ibClearCode2View;

  private View ibClearPswView;

  /**
   * Must run on the UI thread after the layout is inflated into source, because every lookup is
   * required: an id missing from source makes the lookup throw, and the quoted description names
   * the field in that error.
   */
  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; it is used for views that only need a
    // field and no click handler.
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", ImageView.class);
    // For clickable views the lookup and the cast are split, so the untyped View can be kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.fl_agreement, "field 'flAgreement' and method 'onClick'");
    target.flAgreement = Utils.castView(view, R.id.fl_agreement, "field 'flAgreement'", FrameLayout.class);
    flAgreementView = view;
    // Every listener passes the clicked view itself to target.onClick, so the activity must tell
    // the eleven buttons apart by the view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tvCountry' and method 'onClick'");
    target.tvCountry = Utils.castView(view, R.id.tv_country, "field 'tvCountry'", TextView.class);
    tvCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_num, "field 'tvCountryNum' and method 'onClick'");
    target.tvCountryNum = Utils.castView(view, R.id.tv_country_num, "field 'tvCountryNum'", TextView.class);
    tvCountryNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_clear_all, "field 'ibClearAll' and method 'onClick'");
    target.ibClearAll = Utils.castView(view, R.id.ib_clear_all, "field 'ibClearAll'", ImageButton.class);
    ibClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    target.rlInvitationCode = Utils.findRequiredViewAsType(source, R.id.rl_invitation_code, "field 'rlInvitationCode'", ExpandableLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and id are used exactly as spelled; both must match the activity's field and
    // the layout's id for the lookup and assignment to compile and succeed.
    target.tvPhoineNum = Utils.findRequiredViewAsType(source, R.id.tv_phoine_num, "field 'tvPhoineNum'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onClick'");
    target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    tvCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onClick'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", ViewFlipper.class);
    target.ibEye = Utils.findRequiredViewAsType(source, R.id.ib_eye, "field 'ibEye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ib_clear_code, "field 'ibClearCode' and method 'onClick'");
    // The cast type only has to be compatible with the inflated view's class; castView throws if
    // the view at that id cannot be cast to ImageView.
    target.ibClearCode = Utils.castView(view, R.id.ib_clear_code, "field 'ibClearCode'", ImageView.class);
    ibClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_clear_code2, "field 'ibClearCode2' and method 'onClick'");
    target.ibClearCode2 = Utils.castView(view, R.id.ib_clear_code2, "field 'ibClearCode2'", ImageView.class);
    ibClearCode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_clear_psw, "field 'ibClearPsw' and method 'onClick'");
    target.ibClearPsw = Utils.castView(view, R.id.ib_clear_psw, "field 'ibClearPsw'", ImageView.class);
    ibClearPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target into a local before clearing the field. A second call therefore sees null and
   * throws instead of touching the activity again.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so no view can be reached
    // through the activity after unbinding.
    target.cbAgreement = null;
    target.flAgreement = null;
    target.topbar = null;
    target.tvCountry = null;
    target.tvCountryNum = null;
    target.etPhoneNum = null;
    target.ibClearAll = null;
    target.etInvitationCode = null;
    target.rlInvitationCode = null;
    target.tvLogin = null;
    target.tvProtocol = null;
    target.tvPhoineNum = null;
    target.etVerifyCode = null;
    target.tvCountdown = null;
    target.etPsw = null;
    target.tvRegist = null;
    target.details = null;
    target.ibEye = null;
    target.ibClearCode = null;
    target.ibClearCode2 = null;
    target.ibClearPsw = null;

    // Removing each listener stops later clicks from reaching target.onClick on an unbound
    // activity; the stored reference is then dropped too.
    flAgreementView.setOnClickListener(null);
    flAgreementView = null;
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    tvCountryNumView.setOnClickListener(null);
    tvCountryNumView = null;
    ibClearAllView.setOnClickListener(null);
    ibClearAllView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvCountdownView.setOnClickListener(null);
    tvCountdownView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    ibClearCodeView.setOnClickListener(null);
    ibClearCodeView = null;
    ibClearCode2View.setOnClickListener(null);
    ibClearCode2View = null;
    ibClearPswView.setOnClickListener(null);
    ibClearPswView = null;
  }
}
