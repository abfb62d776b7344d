/*
 * Connects TestDaoActivity's two test buttons to its click methods. The constructor finds each
 * button by id and installs a listener that calls onViewClicked or onViewClicked2. unbind removes
 * both listeners.
 */
package com.mh.movie.core.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class TestDaoActivity_ViewBinding implements Unbinder {
  private TestDaoActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity itself holds no field for this
   * button.
   */
  private View loginButton;

  private View loginButton2;

  @UiThread
  public TestDaoActivity_ViewBinding(TestDaoActivity target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain btn_test_login and btn_test_login2 or
    // construction throws.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_test_login, "method 'onViewClicked'");
    loginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_login2, "method 'onViewClicked2'");
    loginButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws; the activity has no bound fields, so
    // only the listeners need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginButton.setOnClickListener(null);
    loginButton = null;
    loginButton2.setOnClickListener(null);
    loginButton2 = null;
  }
}
