/*
 * Binds VipMovieFragment's one recycler field to R.id.recycler_vip_movie and checks its class; a
 * missing id or another view type throws. unbind nulls the field and the target, and a second call
 * throws because the target is already null.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

public class VipMovieFragment_ViewBinding implements Unbinder {
  private VipMovieFragment target;

  @UiThread
  public VipMovieFragment_ViewBinding(VipMovieFragment target, View source) {
    this.target = target;

    target.recyclerVipMovie = Utils.findRequiredViewAsType(source, R.id.recycler_vip_movie, "field 'recyclerVipMovie'", RecyclerWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before touching the field makes repeated calls fail fast.
    VipMovieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerVipMovie = null;
  }
}
