/*
 * Looks up the three views of a SearchCountryNumAdapter row holder inside the row view and stores
 * them in the holder's fields. unbind clears those fields again. Each lookup is required and
 * fails, naming the field, if the view is absent.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class SearchCountryNumAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchCountryNumAdapter.MyViewHolder target;

  @UiThread
  public SearchCountryNumAdapter$MyViewHolder_ViewBinding(SearchCountryNumAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.divion = Utils.findRequiredView(source, R.id.divion, "field 'divion'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCountryNumAdapter.MyViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.tvNum = null;
    target.divion = null;
  }
}
