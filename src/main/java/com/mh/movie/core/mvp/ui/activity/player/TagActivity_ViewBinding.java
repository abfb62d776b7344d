/*
 * Wires TagActivity's two view fields to the list wrapper and top bar in its layout, and sets them
 * back to null on unbind. A second unbind call throws IllegalStateException.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, fails here, using the quoted field name.
    target.mcvMore = Utils.findRequiredViewAsType(source, R.id.mcv_more, "field 'mcvMore'", LoadMoreWrapper.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcvMore = null;
    target.topbar = null;
  }
}
