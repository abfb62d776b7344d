/*
 * Binds the paging wrapper, content layout and state view of a CollectionActivity from a source
 * view, and nulls them on unbind, which may run only once.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.StateView;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // LoadMoreWrapper is looked up by raw class, so its item type is not checked here. A missing
    // id fails with the quoted field name.
    target.lmWrapper = Utils.findRequiredViewAsType(source, R.id.lm_wrapper, "field 'lmWrapper'", LoadMoreWrapper.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws.
    this.target = null;

    target.lmWrapper = null;
    target.rlContent = null;
    target.svState = null;
  }
}
