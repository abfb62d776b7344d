/*
 * Connects the experience record row holder to its three text views by id lookup in the row view.
 * Unbind nulls them and throws if an earlier call already cleared the bindings.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class ExperienceRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExperienceRecordAdapter.ViewHolder target;

  @UiThread
  public ExperienceRecordAdapter$ViewHolder_ViewBinding(ExperienceRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the layout or the view is
    // not a TextView.
    target.tvExpName = Utils.findRequiredViewAsType(source, R.id.tv_exp_name, "field 'tvExpName'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvExpValue = Utils.findRequiredViewAsType(source, R.id.tv_exp_value, "field 'tvExpValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpName = null;
    target.tvDay = null;
    target.tvExpValue = null;
  }
}
