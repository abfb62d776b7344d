/*
 * Connects QuestionActivity to its layout. The constructor puts the twelve QuestionViews, the
 * suggestion EditText and the submit TextView into the activity's fields, and routes clicks on the
 * back and close icons to onViewClicked through debouncing listeners. unbind reverses this: it
 * clears the fields and detaches the listeners so the views no longer hold the activity. The
 * submit view is only stored as a field; the activity attaches its own click listener to it.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.QuestionView;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  /**
   * Kept only so unbind can detach the listener set on the back icon.
   */
  private View viewQuestionBack;

  private View viewQuestionClose;

  @UiThread
  public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class; the quoted text names the field in that error.
    target.qv1 = Utils.findRequiredViewAsType(source, R.id.qv_1, "field 'qv1'", QuestionView.class);
    target.qv2 = Utils.findRequiredViewAsType(source, R.id.qv_2, "field 'qv2'", QuestionView.class);
    target.qv3 = Utils.findRequiredViewAsType(source, R.id.qv_3, "field 'qv3'", QuestionView.class);
    target.qv4 = Utils.findRequiredViewAsType(source, R.id.qv_4, "field 'qv4'", QuestionView.class);
    target.qv5 = Utils.findRequiredViewAsType(source, R.id.qv_5, "field 'qv5'", QuestionView.class);
    target.qv6 = Utils.findRequiredViewAsType(source, R.id.qv_6, "field 'qv6'", QuestionView.class);
    target.qv7 = Utils.findRequiredViewAsType(source, R.id.qv_7, "field 'qv7'", QuestionView.class);
    target.qv8 = Utils.findRequiredViewAsType(source, R.id.qv_8, "field 'qv8'", QuestionView.class);
    target.qv9 = Utils.findRequiredViewAsType(source, R.id.qv_9, "field 'qv9'", QuestionView.class);
    target.qv10 = Utils.findRequiredViewAsType(source, R.id.qv_10, "field 'qv10'", QuestionView.class);
    target.qv11 = Utils.findRequiredViewAsType(source, R.id.qv_11, "field 'qv11'", QuestionView.class);
    target.qv12 = Utils.findRequiredViewAsType(source, R.id.qv_12, "field 'qv12'", QuestionView.class);
    target.etQuestionSuggest = Utils.findRequiredViewAsType(source, R.id.et_question_suggest, "field 'etQuestionSuggest'", EditText.class);
    target.tvQuestionSubmit = Utils.findRequiredViewAsType(source, R.id.tv_question_submit, "field 'tvQuestionSubmit'", TextView.class);
    // A required lookup: a layout without iv_question_back fails here instead of leaving the icon
    // unresponsive.
    view = Utils.findRequiredView(source, R.id.iv_question_back, "method 'onViewClicked'");
    viewQuestionBack = view;
    // DebouncingOnClickListener drops a second click delivered before the first has been handled,
    // so a quick double tap does not run onViewClicked twice in a row.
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
    QuestionActivity target = this.target;
    // A second unbind call fails here instead of working on views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qv1 = null;
    target.qv2 = null;
    target.qv3 = null;
    target.qv4 = null;
    target.qv5 = null;
    target.qv6 = null;
    target.qv7 = null;
    target.qv8 = null;
    target.qv9 = null;
    target.qv10 = null;
    target.qv11 = null;
    target.qv12 = null;
    target.etQuestionSuggest = null;
    target.tvQuestionSubmit = null;

    // Detaching the listeners releases the anonymous classes, which capture target.
    viewQuestionBack.setOnClickListener(null);
    viewQuestionBack = null;
    viewQuestionClose.setOnClickListener(null);
    viewQuestionClose = null;
  }
}
