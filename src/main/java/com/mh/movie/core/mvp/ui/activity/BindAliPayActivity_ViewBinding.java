/*
 * Connects the four view fields of a BindAliPayActivity to views found under a source view, and
 * clears them again later. The constructor does every lookup at once. unbind may run only once
 * after that, because it empties the stored target first.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class BindAliPayActivity_ViewBinding implements Unbinder {
  private BindAliPayActivity target;

  @UiThread
  public BindAliPayActivity_ViewBinding(BindAliPayActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. If the layout lacks that
    // id, the failure message shows the quoted field name.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tvGetMoneySubmit = Utils.findRequiredViewAsType(source, R.id.tv_get_money_submit, "field 'tvGetMoneySubmit'", TextView.class);
    target.etBindAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_account, "field 'etBindAccount'", EditText.class);
    target.etBindName = Utils.findRequiredViewAsType(source, R.id.et_bind_name, "field 'etBindName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.topbar = null;
    target.tvGetMoneySubmit = null;
    target.etBindAccount = null;
    target.etBindName = null;
  }
}
