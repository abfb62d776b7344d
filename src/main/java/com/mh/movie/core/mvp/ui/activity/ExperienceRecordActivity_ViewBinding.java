/*
 * Connects the four view fields of ExperienceRecordActivity to the views found in a given root
 * view, and later releases them. The constructor fills the fields by id. unbind nulls the fields
 * and the binding's own reference to the activity, so it can run only once per binding.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class ExperienceRecordActivity_ViewBinding implements Unbinder {
  private ExperienceRecordActivity target;

  @UiThread
  public ExperienceRecordActivity_ViewBinding(ExperienceRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or if the view found is not of the given
    // class. The quoted field name is used only in that error message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", RecyclerView.class);
    target.llOperator = Utils.findRequiredViewAsType(source, R.id.ll_operator, "field 'llOperator'", LinearLayout.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceRecordActivity target = this.target;
    // A second unbind finds target already null and throws here, instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.wrapper = null;
    target.llOperator = null;
    target.svState = null;
  }
}
