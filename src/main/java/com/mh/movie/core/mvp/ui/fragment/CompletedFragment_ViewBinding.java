/*
 * Binds CompletedFragment's wrapper and tvSpaceText for ButterKnife. The constructor looks both
 * views up by id in the inflated view and writes them into the fragment's fields, and unbind sets
 * them back to null. Each binder serves one bind, so a second unbind throws.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;

public class CompletedFragment_ViewBinding implements Unbinder {
  private CompletedFragment target;

  @UiThread
  public CompletedFragment_ViewBinding(CompletedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // from the view or the view has another type.
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", LoadMoreWrapper.class);
    target.tvSpaceText = Utils.findRequiredViewAsType(source, R.id.tv_space_text, "field 'tvSpaceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletedFragment target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapper = null;
    target.tvSpaceText = null;
  }
}
