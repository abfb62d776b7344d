/*
 * Connects a TvFragment's recyclerView, viewMain and ivBannerTop fields to the required views in
 * its layout, casting each to its field type. unbind nulls them again and throws if called a
 * second time.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

public class TvFragment_ViewBinding implements Unbinder {
  private TvFragment target;

  @UiThread
  public TvFragment_ViewBinding(TvFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerWrapper.class);
    target.viewMain = Utils.findRequiredView(source, R.id.view_main, "field 'viewMain'");
    target.ivBannerTop = Utils.findRequiredViewAsType(source, R.id.iv_banner_top, "field 'ivBannerTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvFragment target = this.target;
    // A second call fails, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewMain = null;
    target.ivBannerTop = null;
  }
}
