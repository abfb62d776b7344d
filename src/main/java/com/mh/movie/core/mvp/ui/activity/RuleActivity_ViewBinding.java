/*
 * Puts RuleActivity's imgPull from the layout into its field and clears it on unbind; a second
 * unbind throws IllegalStateException. No click listeners are attached here.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if img_pull is missing or is not an ImageView.
    target.imgPull = Utils.findRequiredViewAsType(source, R.id.img_pull, "field 'imgPull'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPull = null;
  }
}
