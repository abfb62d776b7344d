/*
 * Fills the movie row holder's five view fields from its inflated row and empties them again in
 * unbind. The holder is kept only between those two calls, so each binding can be unbound once.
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

public class MyDownAdapter$MoveHolder_ViewBinding implements Unbinder {
  private MyDownAdapter.MoveHolder target;

  @UiThread
  public MyDownAdapter$MoveHolder_ViewBinding(MyDownAdapter.MoveHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; a missing id
    // makes it throw, naming the quoted field.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.llMyItem = Utils.findRequiredViewAsType(source, R.id.ll_my_item, "field 'llMyItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownAdapter.MoveHolder target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvSort = null;
    target.llMyItem = null;
  }
}
