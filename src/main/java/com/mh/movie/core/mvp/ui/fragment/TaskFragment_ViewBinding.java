/*
 * Connects a TaskFragment's fields to the views in its layout and wires the two tile clicks. The
 * constructor looks up each required view by id and casts it to the field's type. It then stores
 * the view, and for the invite and exchange tiles it adds a debouncing listener that forwards to
 * onViewClicked. unbind reverses this by nulling the fields and removing both listeners, and it
 * can run only once.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  /**
   * Kept here so unbind can still remove the listener after the fragment's own field has been
   * nulled.
   */
  private View viewTaskInvite;

  private View viewTaskExchange;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
    // Throws if the id is missing from source; the string names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.ll_task_invite, "field 'llTaskInvite' and method 'onViewClicked'");
    target.llTaskInvite = Utils.castView(view, R.id.ll_task_invite, "field 'llTaskInvite'", LinearLayout.class);
    viewTaskInvite = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task_exchange, "field 'llTaskExchange' and method 'onViewClicked'");
    target.llTaskExchange = Utils.castView(view, R.id.ll_task_exchange, "field 'llTaskExchange'", LinearLayout.class);
    viewTaskExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
    target.rvTaskList = Utils.findRequiredViewAsType(source, R.id.rv_task_list, "field 'rvTaskList'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroller_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // A second call fails, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTaskInvite = null;
    target.llTaskExchange = null;
    target.llContent = null;
    target.svState = null;
    target.rvTaskList = null;
    target.nestedScrollView = null;

    // Removing the listeners stops the views from keeping a reference back to the fragment.
    viewTaskInvite.setOnClickListener(null);
    viewTaskInvite = null;
    viewTaskExchange.setOnClickListener(null);
    viewTaskExchange = null;
  }
}
