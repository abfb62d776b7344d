/*
 * Fills the part-picker row holder's CheckBox and label fields from its row view, and empties them
 * on unbind, which may run only once.
 */
package com.mh.movie.core.mvp.ui.adapter.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class PlayerTVPartAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PlayerTVPartAdapter.ItemViewHolder target;

  @UiThread
  public PlayerTVPartAdapter$ItemViewHolder_ViewBinding(PlayerTVPartAdapter.ItemViewHolder target,
                                                        View source) {
    this.target = target;

    // Any layout bound with this class needs both ids; a missing view makes the lookup throw with
    // the quoted field name.
    target.cbPlayerTvPartItem = Utils.findRequiredViewAsType(source, R.id.cb_player_tv_part_item, "field 'cbPlayerTvPartItem'", CheckBox.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerTVPartAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbPlayerTvPartItem = null;
    target.tvLabel = null;
  }
}
