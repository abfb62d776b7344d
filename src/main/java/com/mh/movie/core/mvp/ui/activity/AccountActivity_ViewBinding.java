/*
 * Binds AccountActivity's topbar, phone text and password row by view id, failing if any is
 * missing, and routes debounced clicks on the password row to target.onClick(). unbind() clears
 * the fields and the click listener and may run only once.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view.
   */
  private View llAccountPwdView;

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    // The description string is used in the exception message when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.ll_account_pwd, "field 'llAccountPwd' and method 'onClick'");
    target.llAccountPwd = Utils.castView(view, R.id.ll_account_pwd, "field 'llAccountPwd'", LinearLayout.class);
    llAccountPwdView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one already handled, so
    // a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvAccountTel = Utils.findRequiredViewAsType(source, R.id.tv_account_tel, "field 'tvAccountTel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second unbind() call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llAccountPwd = null;
    target.tvAccountTel = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    llAccountPwdView.setOnClickListener(null);
    llAccountPwdView = null;
  }
}
