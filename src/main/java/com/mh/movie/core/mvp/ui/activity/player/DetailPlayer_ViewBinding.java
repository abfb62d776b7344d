/*
 * Binds DetailPlayer's three view fields from a source view by id through
 * Utils.findRequiredViewAsType, whose description string names each field; unbind nulls them
 * again.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class DetailPlayer_ViewBinding implements Unbinder {
  private DetailPlayer target;

  @UiThread
  public DetailPlayer_ViewBinding(DetailPlayer target, View source) {
    this.target = target;

    target.postDetailNestedScroll = Utils.findRequiredViewAsType(source, R.id.post_detail_nested_scroll, "field 'postDetailNestedScroll'", NestedScrollView.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    target.activityDetailPlayer = Utils.findRequiredViewAsType(source, R.id.activity_detail_player, "field 'activityDetailPlayer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailPlayer target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postDetailNestedScroll = null;
    target.detailPlayer = null;
    target.activityDetailPlayer = null;
  }
}
