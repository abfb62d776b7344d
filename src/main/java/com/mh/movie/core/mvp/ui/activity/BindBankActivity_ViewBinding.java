/*
 * Wires the eight view fields of a BindBankActivity to views under a source view and clears them
 * on unbind. All lookups happen in the constructor. unbind drops the target before nulling the
 * fields, so a second call fails instead of running twice.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.BankCardInputView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class BindBankActivity_ViewBinding implements Unbinder {
  private BindBankActivity target;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target, View source) {
    this.target = target;

    // Each id must be present and of the given class, with etBindBankAccount as the custom
    // BankCardInputView. Otherwise the lookup fails with a message naming the field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.etBindBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_bank_account, "field 'etBindBankAccount'", BankCardInputView.class);
    target.tvBindBankName = Utils.findRequiredViewAsType(source, R.id.tv_bind_bank_name, "field 'tvBindBankName'", TextView.class);
    target.etBindBankOwner = Utils.findRequiredViewAsType(source, R.id.et_bind_bank_owner, "field 'etBindBankOwner'", EditText.class);
    target.etBindBankInfo = Utils.findRequiredViewAsType(source, R.id.et_bind_bank_info, "field 'etBindBankInfo'", EditText.class);
    target.tvGetMoneySubmit = Utils.findRequiredViewAsType(source, R.id.tv_get_money_submit, "field 'tvGetMoneySubmit'", TextView.class);
    target.ivClearInput = Utils.findRequiredViewAsType(source, R.id.iv_clear_input, "field 'ivClearInput'", ImageView.class);
    target.tvBindBankAddress = Utils.findRequiredViewAsType(source, R.id.tv_bind_bank_address, "field 'tvBindBankAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindBankActivity target = this.target;
    // A second unbind finds the target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views.
    target.topbar = null;
    target.etBindBankAccount = null;
    target.tvBindBankName = null;
    target.etBindBankOwner = null;
    target.etBindBankInfo = null;
    target.tvGetMoneySubmit = null;
    target.ivClearInput = null;
    target.tvBindBankAddress = null;
  }
}
