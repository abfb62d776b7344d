/*
 * Wires ScreeningActivity's view fields to the views in its inflated layout and clears them again
 * on unbind. The constructor looks up each required view by id and type and assigns it to the
 * matching field, using the quoted field name to describe a view that is missing or of the wrong
 * type. unbind sets every field back to null and drops the target, so any later use of those
 * fields in the activity finds null. A second unbind throws.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class ScreeningActivity_ViewBinding implements Unbinder {
  private ScreeningActivity target;

  @UiThread
  public ScreeningActivity_ViewBinding(ScreeningActivity target, View source) {
    // The target is kept so that unbind can reach the same activity's fields later.
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.rvAirScreenDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_air_screen_device_list, "field 'rvAirScreenDeviceList'", RecyclerView.class);
    target.llAirScreenFeedback = Utils.findRequiredViewAsType(source, R.id.ll_air_screen_feedback, "field 'llAirScreenFeedback'", LinearLayout.class);
    target.llScreenDeviceContains = Utils.findRequiredViewAsType(source, R.id.ll_screen_device_contains, "field 'llScreenDeviceContains'", LinearLayout.class);
    target.ivScreenLoading = Utils.findRequiredViewAsType(source, R.id.iv_screen_loading, "field 'ivScreenLoading'", ImageView.class);
    target.tvScreenLoading = Utils.findRequiredViewAsType(source, R.id.tv_screen_loading, "field 'tvScreenLoading'", TextView.class);
    target.llScreenRefresh = Utils.findRequiredViewAsType(source, R.id.ll_screen_refresh, "field 'llScreenRefresh'", LinearLayout.class);
    target.refreshTips = Utils.findRequiredViewAsType(source, R.id.refresh_tips, "field 'refreshTips'", TextView.class);
    target.ivScreenRefresh = Utils.findRequiredViewAsType(source, R.id.iv_screen_refresh, "field 'ivScreenRefresh'", ImageView.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tv_screen_title, "field 'tvScreenTitle'", TextView.class);
    target.tvScreenContent = Utils.findRequiredViewAsType(source, R.id.tv_screen_content, "field 'tvScreenContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreeningActivity target = this.target;
    // A target that is already null means unbind has run before, so a repeated call fails instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, before the fields are cleared.
    this.target = null;

    target.topbar = null;
    target.rvAirScreenDeviceList = null;
    target.llAirScreenFeedback = null;
    target.llScreenDeviceContains = null;
    target.ivScreenLoading = null;
    target.tvScreenLoading = null;
    target.llScreenRefresh = null;
    target.refreshTips = null;
    target.ivScreenRefresh = null;
    target.tvScreenTitle = null;
    target.tvScreenContent = null;
  }
}
