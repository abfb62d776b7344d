/*
 * Binds SetInvitationBindActivity's three fields and sends debounced clicks on the submit view to
 * onClick(). That view is both the tvSubmit field and the click target, so it is looked up once
 * and then cast.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class SetInvitationBindActivity_ViewBinding implements Unbinder {
  private SetInvitationBindActivity target;

  private View viewSubmit;

  @UiThread
  public SetInvitationBindActivity_ViewBinding(final SetInvitationBindActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'etInvitationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    // castView checks the type of the view already found and fails with the field name if it is
    // not a TextView.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetInvitationBindActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etInvitationCode = null;
    target.tvSubmit = null;

    // Clearing the listener drops the anonymous handler, which holds a reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
