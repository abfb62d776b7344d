/*
 * Binds the CheckBox of a TVPartItemHolder from its row view and clears it again on unbind.
 */
package com.mh.movie.core.mvp.ui.holder.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class TVPartItemHolder_ViewBinding implements Unbinder {

  private TVPartItemHolder target;

  @UiThread
  public TVPartItemHolder_ViewBinding(TVPartItemHolder target, View source) {
    this.target = target;

    // Looked up as a CheckBox, so the layout must use that class or a subclass at this id, or
    // creation throws.
    target.tvPlayerTvPartItem = Utils.findRequiredViewAsType(source, R.id.cb_player_tv_part_item, "field 'tvPlayerTvPartItem'", CheckBox.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TVPartItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view field, so a repeated unbind throws.
    this.target = null;

    target.tvPlayerTvPartItem = null;
  }
}
