/*
 * Connects CommentMessageActivity's three @BindView fields to views in a layout. The constructor
 * finds each view by id and fails with an exception naming the field if the view is missing or of
 * the wrong type. unbind nulls the fields and the target reference.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.MultiStateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class CommentMessageActivity_ViewBinding implements Unbinder {
  private CommentMessageActivity target;

  @UiThread
  public CommentMessageActivity_ViewBinding(CommentMessageActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.lmwMessageComment = Utils.findRequiredViewAsType(source, R.id.lmw_message_comment, "field 'lmwMessageComment'", RecyclerView.class);
    target.mMvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mMvState'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMessageActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.lmwMessageComment = null;
    target.mMvState = null;
  }
}
