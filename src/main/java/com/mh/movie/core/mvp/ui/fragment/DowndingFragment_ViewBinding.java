/*
 * Binds DowndingFragment's seven view fields for ButterKnife: the two buttons, their labels, the
 * second operator bar, the storage text and the wrapper. The constructor looks each one up by id
 * in the inflated view, and unbind nulls them all again. Each binder serves one bind, and a second
 * unbind throws.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;

public class DowndingFragment_ViewBinding implements Unbinder {
  private DowndingFragment target;

  @UiThread
  public DowndingFragment_ViewBinding(DowndingFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so the layout must contain all seven.
    target.tvStartAll = Utils.findRequiredViewAsType(source, R.id.tv_start_all, "field 'tvStartAll'", TextView.class);
    target.llStartAll = Utils.findRequiredViewAsType(source, R.id.ll_start_all, "field 'llStartAll'", FrameLayout.class);
    target.tvSyncCache = Utils.findRequiredViewAsType(source, R.id.tv_sync_cache, "field 'tvSyncCache'", TextView.class);
    target.llSyncCache = Utils.findRequiredViewAsType(source, R.id.ll_sync_cache, "field 'llSyncCache'", FrameLayout.class);
    target.llOperator2 = Utils.findRequiredViewAsType(source, R.id.ll_operator2, "field 'llOperator2'", LinearLayout.class);
    target.tvSpaceText = Utils.findRequiredViewAsType(source, R.id.tv_space_text, "field 'tvSpaceText'", TextView.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", LoadMoreWrapper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DowndingFragment target = this.target;
    // Clearing target first makes a repeated unbind fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the fragment's handlers detect when they check wrapper or
    // tvSpaceText for null.
    target.tvStartAll = null;
    target.llStartAll = null;
    target.tvSyncCache = null;
    target.llSyncCache = null;
    target.llOperator2 = null;
    target.tvSpaceText = null;
    target.wrapper = null;
  }
}
