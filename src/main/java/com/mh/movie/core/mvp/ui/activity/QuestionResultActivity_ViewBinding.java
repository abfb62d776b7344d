/*
 * Wires QuestionResultActivity to its layout. It stores tv_result in the activity's field and
 * sends clicks on the back and close icons to onViewClicked through debouncing listeners. unbind
 * clears the field and detaches both listeners, and throws if called a second time. tv_back is not
 * handled here; the activity attaches its own listener in initData.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class QuestionResultActivity_ViewBinding implements Unbinder {
  private QuestionResultActivity target;

  /**
   * Held only so unbind can remove the listener from the back icon.
   */
  private View viewQuestionBack;

  private View viewQuestionClose;

  @UiThread
  public QuestionResultActivity_ViewBinding(final QuestionResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_result is missing from the layout or is not a TextView.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionResultActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;

    viewQuestionBack.setOnClickListener(null);
    viewQuestionBack = null;
    viewQuestionClose.setOnClickListener(null);
    viewQuestionClose = null;
  }
}
