/*
 * Looks up the three views PlayRecordActivity needs by id in the given root and assigns them to
 * its package-visible fields; unbind reverses this and can run only once.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.StateView;

public class PlayRecordActivity_ViewBinding implements Unbinder {
  private PlayRecordActivity target;

  @UiThread
  public PlayRecordActivity_ViewBinding(PlayRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name goes into that error message.
    target.lmWrapper = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'lmWrapper'", RecyclerWrapper.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayRecordActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lmWrapper = null;
    target.rlContent = null;
    target.svState = null;
  }
}
