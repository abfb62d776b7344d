/*
 * Binds the one tag text view of a PlayerTagItemHolder and clears it again on unbind.
 */
package com.mh.movie.core.mvp.ui.holder.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class PlayerTagItemHolder_ViewBinding implements Unbinder {

  private PlayerTagItemHolder target;

  @UiThread
  public PlayerTagItemHolder_ViewBinding(PlayerTagItemHolder target, View source) {
    this.target = target;

    // Throws at once if the row view has no such id or that view is not a TextView.
    target.tvPlayerItemTag = Utils.findRequiredViewAsType(source, R.id.tv_player_item_tag, "field 'tvPlayerItemTag'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PlayerTagItemHolder target = this.target;
    // A null target means unbind already ran, and repeating it is an error rather than a no-op.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvPlayerItemTag = null;
  }
}
