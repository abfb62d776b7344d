/*
 * Binds EditNameActivity's topbar, etName and ivClose fields by id and routes taps on the close
 * icon to onViewClicked. The listener is a DebouncingOnClickListener, which drops clicks that
 * arrive right after an accepted one. unbind clears the three fields, detaches the listener and
 * fails with IllegalStateException on a second call.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View ivCloseView;

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The close icon is fetched as a plain View first because both the field and the click
    // listener need it; its error text names the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so that unbind can still reach the view after the target's fields are cleared.
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.etName = null;
    target.ivClose = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
