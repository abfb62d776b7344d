/*
 * Connects each view field of CompletedAdapter.TvHolder to its view in the row and releases those
 * fields again on unbind.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class CompletedAdapter$TvHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; once it is null, the bindings count as cleared.
   */
  private CompletedAdapter.TvHolder holder;

  /**
   * Each field is filled by looking up its id under source and casting to the field's type;
   * findRequiredViewAsType fails with the quoted field name if a view is missing.
   */
  @UiThread
  public CompletedAdapter$TvHolder_ViewBinding(CompletedAdapter.TvHolder target, View source) {
    this.holder = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.flPoster = Utils.findRequiredViewAsType(source, R.id.fl_poster, "field 'flPoster'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.tv_proportion, "field 'tvProportion'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  /**
   * Calling this twice throws; the first call drops the holder and nulls all five view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompletedAdapter.TvHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivPoster = null;
    holder.flPoster = null;
    holder.tvTitle = null;
    holder.tvProportion = null;
    holder.tvLength = null;
  }
}
