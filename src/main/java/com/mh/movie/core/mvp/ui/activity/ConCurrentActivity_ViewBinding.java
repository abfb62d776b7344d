/*
 * Binds ConCurrentActivity's topbar and rlList fields to their views by id, and throws with the
 * field name in the message if either is absent or of another type. unbind clears both fields and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class ConCurrentActivity_ViewBinding implements Unbinder {
  private ConCurrentActivity target;

  @UiThread
  public ConCurrentActivity_ViewBinding(ConCurrentActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.rlList = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConCurrentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so any later unbind hits the check above.
    this.target = null;

    target.topbar = null;
    target.rlList = null;
  }
}
