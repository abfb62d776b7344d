/*
 * Connects each view field of CompletedAdapter.PlayTvHolder to its view in the row and releases
 * those fields again on unbind.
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

public class CompletedAdapter$PlayTvHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; once it is null, the bindings count as cleared.
   */
  private CompletedAdapter.PlayTvHolder holder;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type;
   * findRequiredViewAsType fails with an error naming the field if the id is missing.
   */
  @UiThread
  public CompletedAdapter$PlayTvHolder_ViewBinding(CompletedAdapter.PlayTvHolder target, View source) {
    this.holder = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.flPoster = Utils.findRequiredViewAsType(source, R.id.fl_poster, "field 'flPoster'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * A second call throws because holder is already null; otherwise every field set in the
   * constructor is nulled so the row's views can be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompletedAdapter.PlayTvHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivPoster = null;
    holder.ivRight = null;
    holder.tvNum = null;
    holder.flPoster = null;
    holder.tvTitle = null;
  }
}
