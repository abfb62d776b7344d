/*
 * Connects the top bar, message list and state view of FeedBackMessageActivity to views in a given
 * root, and releases them in unbind. A missing or wrongly typed view makes the constructor throw.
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

public class FeedBackMessageActivity_ViewBinding implements Unbinder {
  private FeedBackMessageActivity target;

  @UiThread
  public FeedBackMessageActivity_ViewBinding(FeedBackMessageActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.lmwMessageFeedBack = Utils.findRequiredViewAsType(source, R.id.lmw_message_feed_back, "field 'lmwMessageFeedBack'", RecyclerView.class);
    target.mMvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mMvState'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackMessageActivity target = this.target;
    // Because this.target is cleared first, any later unbind fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.lmwMessageFeedBack = null;
    target.mMvState = null;
  }
}
