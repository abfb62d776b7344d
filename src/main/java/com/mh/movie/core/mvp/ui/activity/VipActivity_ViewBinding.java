/*
 * Binds the views of VipActivity's layout to its fields and clears them again. The constructor
 * fills the fields, and unbind later sets each of them to null.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.VipDialogView;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.vpVip = Utils.findRequiredViewAsType(source, R.id.vp_vip, "field 'vpVip'", ViewPager.class);
    target.tlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'tlTabLayout'", TabLayout.class);
    target.vipDialog = Utils.findRequiredViewAsType(source, R.id.vdv_vip, "field 'vipDialog'", VipDialogView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_movies, "field 'linearLayout'", LinearLayout.class);
    target.relativeContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'relativeContent'", RelativeLayout.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
  }

  /**
   * The target is cleared before the fields, so a second unbind call fails with "Bindings already
   * cleared." instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.vpVip = null;
    target.tlTabLayout = null;
    target.vipDialog = null;
    target.linearLayout = null;
    target.relativeContent = null;
    target.svState = null;
  }
}
