/*
 * Fills the series row holder's six view fields, including the right icon and episode count, from
 * its inflated row. unbind nulls them all and drops the holder, after which another unbind throws.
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

public class MyDownAdapter$TVHolder_ViewBinding implements Unbinder {
  private MyDownAdapter.TVHolder target;

  @UiThread
  public MyDownAdapter$TVHolder_ViewBinding(MyDownAdapter.TVHolder target, View source) {
    this.target = target;

    // Any layout bound with this class must contain all six ids; otherwise the required lookup
    // throws with the quoted field name in its message.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.llMyItemTv = Utils.findRequiredViewAsType(source, R.id.ll_my_item_tv, "field 'llMyItemTv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownAdapter.TVHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes repeated unbind calls fail fast rather than act on an
    // already emptied holder.
    this.target = null;

    target.ivPoster = null;
    target.ivRight = null;
    target.tvNum = null;
    target.tvTitle = null;
    target.tvSort = null;
    target.llMyItemTv = null;
  }
}
