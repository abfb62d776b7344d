/*
 * Binds VipFragment's seven view fields to views in the inflated layout, looking each up by id and
 * checking its class. unbind clears those fields and the target again. findRequiredViewAsType
 * throws if an id is missing or a view has another type, so the layout must contain every id
 * listed.
 */
package com.mh.movie.core.mvp.ui.fragment;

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

/**
 * The constructor does all the binding at once; the fragment keeps this object as its Unbinder and
 * calls unbind when its view goes away.
 */
public class VipFragment_ViewBinding implements Unbinder {
  private VipFragment target;

  @UiThread
  public VipFragment_ViewBinding(VipFragment target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.vpVip = Utils.findRequiredViewAsType(source, R.id.vp_vip, "field 'vpVip'", ViewPager.class);
    target.tlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'tlTabLayout'", TabLayout.class);
    target.vipDialog = Utils.findRequiredViewAsType(source, R.id.vdv_vip, "field 'vipDialog'", VipDialogView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_movies, "field 'linearLayout'", LinearLayout.class);
    target.relativeContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'relativeContent'", RelativeLayout.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment itself
    // stays alive.
    target.topbar = null;
    target.vpVip = null;
    target.tlTabLayout = null;
    target.vipDialog = null;
    target.linearLayout = null;
    target.relativeContent = null;
    target.svState = null;
  }
}
