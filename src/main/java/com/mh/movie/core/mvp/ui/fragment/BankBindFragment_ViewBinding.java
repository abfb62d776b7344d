/*
 * Looks up each of BankBindFragment's bound view fields by id in the given root view, checks its
 * type and stores it on the fragment. The constructor fills the fields and unbind sets them all
 * back to null. The stored target makes a second unbind fail instead of passing silently.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.MyMeasureLinearLayout;

public class BankBindFragment_ViewBinding implements Unbinder {
  private BankBindFragment target;

  @UiThread
  public BankBindFragment_ViewBinding(BankBindFragment target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_image_logo, "field 'ivLogo'", ImageView.class);
    target.tvGetMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_get_money_name, "field 'tvGetMoneyName'", TextView.class);
    target.tvGetMoneyCode = Utils.findRequiredViewAsType(source, R.id.tv_get_money_code, "field 'tvGetMoneyCode'", TextView.class);
    target.etGetMoneyNum = Utils.findRequiredViewAsType(source, R.id.et_get_money_num, "field 'etGetMoneyNum'", EditText.class);
    target.ivGetMoneyClose = Utils.findRequiredViewAsType(source, R.id.iv_get_money_close, "field 'ivGetMoneyClose'", ImageView.class);
    target.tvGetMoneySubmit = Utils.findRequiredViewAsType(source, R.id.tv_get_money_submit, "field 'tvGetMoneySubmit'", TextView.class);
    target.tvBindTitle = Utils.findRequiredViewAsType(source, R.id.tv_un_bind_title, "field 'tvBindTitle'", TextView.class);
    target.llBindInfo = Utils.findRequiredViewAsType(source, R.id.ll_bind_info, "field 'llBindInfo'", LinearLayout.class);
    target.tvBindTips = Utils.findRequiredViewAsType(source, R.id.tv_band_bank_tips, "field 'tvBindTips'", TextView.class);
    target.myMeasureLinearLayout = Utils.findRequiredViewAsType(source, R.id.mmll_layout, "field 'myMeasureLinearLayout'", MyMeasureLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are released.
    BankBindFragment target = this.target;
    // Because target is cleared on the first call, a repeated unbind throws rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvGetMoneyName = null;
    target.tvGetMoneyCode = null;
    target.etGetMoneyNum = null;
    target.ivGetMoneyClose = null;
    target.tvGetMoneySubmit = null;
    target.tvBindTitle = null;
    target.llBindInfo = null;
    target.tvBindTips = null;
    target.myMeasureLinearLayout = null;
  }
}
