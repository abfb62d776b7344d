/*
 * Connects the six view fields of FeedBackActivity to the views in a given root, and releases them
 * again. The constructor looks each view up by id and throws when one is missing or of the wrong
 * class. unbind nulls all six fields and its own target reference, so any call after the first
 * fails.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the lookup fails.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.recyclerProblem = Utils.findRequiredViewAsType(source, R.id.recycler_problem, "field 'recyclerProblem'", RecyclerView.class);
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    target.etFeedQq = Utils.findRequiredViewAsType(source, R.id.et_feed_qq, "field 'etFeedQq'", EditText.class);
    target.etFeedEmail = Utils.findRequiredViewAsType(source, R.id.et_feed_email, "field 'etFeedEmail'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.recyclerProblem = null;
    target.etFeedBack = null;
    target.etFeedQq = null;
    target.etFeedEmail = null;
    target.tvSubmit = null;
  }
}
