/*
 * Routes clicks on QuestionStartActivity's back icon, close icon and start text to its
 * onViewClicked, each through a debouncing listener, and binds no fields. unbind throws on a
 * second call; otherwise it detaches the three listeners and drops the stored views.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class QuestionStartActivity_ViewBinding implements Unbinder {
  private QuestionStartActivity target;

  private View viewQuestionBack;

  private View viewQuestionClose;

  /**
   * Kept only so unbind can detach the listener from the start text.
   */
  private View viewQuestionStart;

  @UiThread
  public QuestionStartActivity_ViewBinding(final QuestionStartActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a layout missing any of the three ids throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.iv_question_back, "method 'onViewClicked'");
    viewQuestionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_question_close, "method 'onViewClicked'");
    viewQuestionClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_start, "method 'onViewClicked'");
    viewQuestionStart = view;
    // Debouncing drops a second tap delivered before the first is handled, so one quick double tap
    // does not call startActivityForResult twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionStartActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewQuestionBack.setOnClickListener(null);
    viewQuestionBack = null;
    viewQuestionClose.setOnClickListener(null);
    viewQuestionClose = null;
    // Detaching listeners releases the anonymous classes that capture target.
    viewQuestionStart.setOnClickListener(null);
    viewQuestionStart = null;
  }
}
