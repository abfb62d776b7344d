/*
 * Connects the level row holder to its level and score text views by id lookup in the row view.
 * Unbind clears both fields and throws on a repeated call.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class MyLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyLevelAdapter.ViewHolder target;

  @UiThread
  public MyLevelAdapter$ViewHolder_ViewBinding(MyLevelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name when the layout lacks the id or the view has another
    // type.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLevel = null;
    target.tvScore = null;
  }
}
