/*
 * Connects the downloading-list row holder to the views in its layout. The constructor looks up
 * each required view by id under the row's root view and stores it in the matching holder field.
 * Unbind later clears those fields, and it can run only once per binding.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class DownLoadingAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. Unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DownLoadingAdapter.ViewHolder target;

  @UiThread
  public DownLoadingAdapter$ViewHolder_ViewBinding(DownLoadingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the layout lacks the id or the view has
    // another type, so this layout and these fields must change together.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.flPoster = Utils.findRequiredViewAsType(source, R.id.fl_poster, "field 'flPoster'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.rlDownItem = Utils.findRequiredViewAsType(source, R.id.rl_down_item, "field 'rlDownItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadingAdapter.ViewHolder target = this.target;
    // A second call finds the reference already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.ivStatus = null;
    target.flPoster = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvProportion = null;
    target.progress = null;
    target.rlDownItem = null;
  }
}
