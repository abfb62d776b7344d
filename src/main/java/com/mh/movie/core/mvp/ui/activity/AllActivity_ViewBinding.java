/*
 * Fills the five bound view fields of an AllActivity from a source view by id, and clears them
 * again in unbind. unbind may run only once: it drops the target first, so a second call throws.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class AllActivity_ViewBinding implements Unbinder {
  private AllActivity target;

  @UiThread
  public AllActivity_ViewBinding(AllActivity target, View source) {
    this.target = target;

    // The field name in each call is used in the exception raised when the id is missing or the
    // view has another type.
    target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
    target.tvSelectFilter = Utils.findRequiredViewAsType(source, R.id.tv_select_filter, "field 'tvSelectFilter'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerContent = null;
    target.tvSelectFilter = null;
    target.topbar = null;
    target.rlContent = null;
    target.svState = null;
  }
}
