/*
 * Binds AccountCheckTypeActivity's top bar and phone-check row by view id, failing if either is
 * missing, and routes debounced clicks on the row to target.onClick(). unbind() clears both fields
 * and the listener and may run only once.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class AccountCheckTypeActivity_ViewBinding implements Unbinder {
  private AccountCheckTypeActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view.
   */
  private View llPhoneCheckView;

  @UiThread
  public AccountCheckTypeActivity_ViewBinding(final AccountCheckTypeActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    view = Utils.findRequiredView(source, R.id.ll_phone_check, "field 'llPhoneCheck' and method 'onClick'");
    target.llPhoneCheck = Utils.castView(view, R.id.ll_phone_check, "field 'llPhoneCheck'", LinearLayout.class);
    llPhoneCheckView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountCheckTypeActivity target = this.target;
    // A second unbind() call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llPhoneCheck = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    llPhoneCheckView.setOnClickListener(null);
    llPhoneCheckView = null;
  }
}
