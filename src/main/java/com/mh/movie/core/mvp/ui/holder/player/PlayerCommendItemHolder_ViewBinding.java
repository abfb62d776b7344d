/*
 * Binds the ten views of a PlayerCommendItemHolder from its row view by id and class, and clears
 * all ten again in unbind. The instance holds its target only between construction and the first
 * unbind. The constructor is marked to run on the UI thread, and any subclass overriding unbind
 * must call it.
 */
package com.mh.movie.core.mvp.ui.holder.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class PlayerCommendItemHolder_ViewBinding implements Unbinder {

  private PlayerCommendItemHolder target;

  @UiThread
  public PlayerCommendItemHolder_ViewBinding(PlayerCommendItemHolder target, View source) {
    this.target = target;

    // Each lookup throws right away if the row layout lacks the id or the view has another class,
    // with the field name in the message. A mismatched layout therefore fails when the holder is
    // created, not on first use.
    target.ivPlayerCommendItemAvatar = Utils.findRequiredViewAsType(source, R.id.iv_player_commend_item_avatar, "field 'ivPlayerCommendItemAvatar'", ImageView.class);
    target.ivPlayerCommendItemName = Utils.findRequiredViewAsType(source, R.id.iv_player_commend_item_name, "field 'ivPlayerCommendItemName'", TextView.class);
    target.ivPlayerCommendItemTime = Utils.findRequiredViewAsType(source, R.id.iv_player_commend_item_time, "field 'ivPlayerCommendItemTime'", TextView.class);
    target.ivPlayerDetailCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_player_detail_comment_icon, "field 'ivPlayerDetailCommentIcon'", ImageView.class);
    target.tvPlayerDetailCommentInfo = Utils.findRequiredViewAsType(source, R.id.tv_player_detail_comment_info, "field 'tvPlayerDetailCommentInfo'", TextView.class);
    target.llPlayerCommendItemCommend = Utils.findRequiredViewAsType(source, R.id.ll_player_commend_item_commend, "field 'llPlayerCommendItemCommend'", LinearLayout.class);
    target.ivPlayerCommendItemUpIcon = Utils.findRequiredViewAsType(source, R.id.iv_player_commend_item_up_icon, "field 'ivPlayerCommendItemUpIcon'", ImageView.class);
    target.ivPlayerCommendItemUpInfo = Utils.findRequiredViewAsType(source, R.id.iv_player_commend_item_up_info, "field 'ivPlayerCommendItemUpInfo'", TextView.class);
    target.llPlayerCommendItemUp = Utils.findRequiredViewAsType(source, R.id.ll_player_commend_item_up, "field 'llPlayerCommendItemUp'", LinearLayout.class);
    target.tvPlayerCommendItemInfo = Utils.findRequiredViewAsType(source, R.id.tv_player_commend_item_info, "field 'tvPlayerCommendItemInfo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copying to a local and nulling the field before touching any view means a second unbind sees
    // null and throws rather than running twice.
    PlayerCommendItemHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every field set in the constructor is reset here, so the holder keeps no view references
    // after unbind, and any later read of these fields gets null.
    target.ivPlayerCommendItemAvatar = null;
    target.ivPlayerCommendItemName = null;
    target.ivPlayerCommendItemTime = null;
    target.ivPlayerDetailCommentIcon = null;
    target.tvPlayerDetailCommentInfo = null;
    target.llPlayerCommendItemCommend = null;
    target.ivPlayerCommendItemUpIcon = null;
    target.ivPlayerCommendItemUpInfo = null;
    target.llPlayerCommendItemUp = null;
    target.tvPlayerCommendItemInfo = null;
  }
}
