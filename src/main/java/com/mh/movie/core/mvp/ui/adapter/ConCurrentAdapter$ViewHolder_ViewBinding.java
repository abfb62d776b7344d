/*
 * Connects ConCurrentAdapter.ViewHolder's tvCon field to its TextView and releases it on unbind.
 */
package com.mh.movie.core.mvp.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class ConCurrentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConCurrentAdapter.ViewHolder holder;

  /**
   * findRequiredViewAsType fails, naming the field, if tv_con is absent under source.
   */
  @UiThread
  public ConCurrentAdapter$ViewHolder_ViewBinding(ConCurrentAdapter.ViewHolder target, View source) {
    this.holder = target;

    target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_con, "field 'tvCon'", TextView.class);
  }

  /**
   * Throws if called twice; otherwise it drops the holder and nulls its single field.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConCurrentAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvCon = null;
  }
}
