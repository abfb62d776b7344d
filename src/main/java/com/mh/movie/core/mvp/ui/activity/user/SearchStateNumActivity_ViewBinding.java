/*
 * Fills the five annotated view fields of SearchStateNumActivity from the inflated layout, and
 * nulls them again on unbind. No click listeners are installed here; the activity registers its
 * own handlers.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.SideBar;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class SearchStateNumActivity_ViewBinding implements Unbinder {
  private SearchStateNumActivity target;

  @UiThread
  public SearchStateNumActivity_ViewBinding(SearchStateNumActivity target, View source) {
    // Each lookup is required and typed: an id missing from source, or a view of an incompatible
    // class, makes construction throw.
    this.target = target;

    target.etSeatch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSeatch'", EditText.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'ivCancel'", ImageView.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    SearchStateNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSeatch = null;
    target.sidrbar = null;
    target.topbar = null;
    target.ivCancel = null;
    target.flSearch = null;
  }
}
