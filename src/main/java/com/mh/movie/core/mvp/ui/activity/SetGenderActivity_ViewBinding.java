/*
 * Binds SetGenderActivity's five view fields and routes clicks on the two gender rows to its
 * onClick(View). The rows are not fields of the activity; they are kept only here so their
 * listeners can be removed on unbind.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class SetGenderActivity_ViewBinding implements Unbinder {
  private SetGenderActivity target;

  private View viewGenderMale;

  private View viewGenderFemale;

  @UiThread
  public SetGenderActivity_ViewBinding(final SetGenderActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.tvGenderMale = Utils.findRequiredViewAsType(source, R.id.tv_gender_male, "field 'tvGenderMale'", TextView.class);
    target.cbGenderMale = Utils.findRequiredViewAsType(source, R.id.cb_gender_male, "field 'cbGenderMale'", CheckBox.class);
    target.etNameFemale = Utils.findRequiredViewAsType(source, R.id.et_name_female, "field 'etNameFemale'", TextView.class);
    target.cbGenderFemale = Utils.findRequiredViewAsType(source, R.id.cb_gender_female, "field 'cbGenderFemale'", CheckBox.class);
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap calls onClick only once.
    view = Utils.findRequiredView(source, R.id.ll_gender_male, "method 'onClick'");
    viewGenderMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both rows share one handler; onClick tells them apart by the view id.
    view = Utils.findRequiredView(source, R.id.ll_gender_female, "method 'onClick'");
    viewGenderFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGenderActivity target = this.target;
    // Throws on a repeated unbind, because the first unbind sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.tvGenderMale = null;
    target.cbGenderMale = null;
    target.etNameFemale = null;
    target.cbGenderFemale = null;

    // Removing the listeners stops the rows from referencing the activity through the click
    // handlers after unbind.
    viewGenderMale.setOnClickListener(null);
    viewGenderMale = null;
    viewGenderFemale.setOnClickListener(null);
    viewGenderFemale = null;
  }
}
