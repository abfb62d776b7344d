/*
 * Binds VipTvFragment's recycler field to R.id.recycler_vip_tv with a class check; a missing id or
 * another view type throws. unbind nulls the field and the target, and throws on a second call.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

public class VipTvFragment_ViewBinding implements Unbinder {
  private VipTvFragment target;

  @UiThread
  public VipTvFragment_ViewBinding(VipTvFragment target, View source) {
    this.target = target;

    target.recyclerVipTv = Utils.findRequiredViewAsType(source, R.id.recycler_vip_tv, "field 'recyclerVipTv'", RecyclerWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipTvFragment target = this.target;
    // The target is cleared before the field, so the null check catches any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerVipTv = null;
  }
}
