/*
 * Finds the comment list and the empty-tip text by id and type in the given root, stores them on
 * CommentFragment, and unbind sets both back to null.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    // A missing or mistyped view fails at once, with the field name in the message.
    target.rvPlayerDetailCommend = Utils.findRequiredViewAsType(source, R.id.rv_player_detail_commend, "field 'rvPlayerDetailCommend'", RecyclerView.class);
    target.noCommendTips = Utils.findRequiredViewAsType(source, R.id.no_commend_tips, "field 'noCommendTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlayerDetailCommend = null;
    target.noCommendTips = null;
  }
}
