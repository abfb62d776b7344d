/*
 * Finds the five views of a MyAdapter history row (container, poster, progress text, title and
 * episode text) in the row view. It assigns them to the holder's fields and nulls them again on
 * unbind. Each required lookup fails with the field name if the id is missing or has the wrong
 * view type, so the layout must contain all five ids.
 */
package com.mh.movie.core.mvp.ui.adapter.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class MyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAdapter.ViewHolder target;

  @UiThread
  public MyAdapter$ViewHolder_ViewBinding(MyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.llMyItem = Utils.findRequiredViewAsType(source, R.id.ll_my_item, "field 'llMyItem'", LinearLayout.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAdapter.ViewHolder target = this.target;
    // The null check on target makes unbind single-use: the first call clears target, and any
    // later call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMyItem = null;
    target.ivPoster = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvSort = null;
  }
}
