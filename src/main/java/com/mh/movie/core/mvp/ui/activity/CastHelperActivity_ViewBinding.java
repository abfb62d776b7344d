/*
 * Binds the top bar and the introduction image of a CastHelperActivity from a source view and
 * clears both on unbind, which works only once.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class CastHelperActivity_ViewBinding implements Unbinder {
  private CastHelperActivity target;

  @UiThread
  public CastHelperActivity_ViewBinding(CastHelperActivity target, View source) {
    this.target = target;

    // Both views are required. A missing id or a wrong class fails with the quoted field name.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.ivIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'ivIntroduce'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CastHelperActivity target = this.target;
    // The target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ivIntroduce = null;
  }
}
