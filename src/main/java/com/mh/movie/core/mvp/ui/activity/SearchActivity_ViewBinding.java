/*
 * Wires SearchActivity's views into its fields and sends four clicks to its onViewClicked, then
 * undoes all of it in unbind. The constructor looks up each required view by id under source and
 * casts it to the field's type; ButterKnife's lookup fails if a required view is missing. The four
 * clickable views are also kept in private fields so unbind can detach their listeners. Each click
 * passes through a DebouncingOnClickListener, which drops rapid repeat clicks, and onViewClicked
 * tells the ids apart.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.ControlScrollViewPager;
import com.mh.movie.core.mvp.ui.widget.LabelsView;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.StateView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private SearchActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View viewSearchCancel;

  private View viewSearchHistoryDel;

  private View viewSearchStart;

  private View viewTopbarLeft;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The clear button is looked up once, then cast into its field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_search_cancel, "field 'ivSearchCancel' and method 'onViewClicked'");
    target.ivSearchCancel = Utils.castView(view, R.id.iv_search_cancel, "field 'ivSearchCancel'", ImageView.class);
    viewSearchCancel = view;
    // The anonymous listener captures target, so the view holds the activity until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.linearSearchHistory = Utils.findRequiredViewAsType(source, R.id.linear_search_history, "field 'linearSearchHistory'", LinearLayout.class);
    target.linearSearchHot = Utils.findRequiredViewAsType(source, R.id.linear_search_hot, "field 'linearSearchHot'", LinearLayout.class);
    target.linearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linearSearch'", LinearLayout.class);
    target.recyclerSearchResult = Utils.findRequiredViewAsType(source, R.id.recycler_search_result, "field 'recyclerSearchResult'", LoadMoreWrapper.class);
    target.linearSearchResult = Utils.findRequiredViewAsType(source, R.id.linear_search_result, "field 'linearSearchResult'", LinearLayout.class);
    target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
    // The history-delete view is bound as a TextView even though its field name begins with "iv".
    view = Utils.findRequiredView(source, R.id.iv_search_history_del, "field 'ivSearchHistoryDel' and method 'onViewClicked'");
    target.ivSearchHistoryDel = Utils.castView(view, R.id.iv_search_history_del, "field 'ivSearchHistoryDel'", TextView.class);
    viewSearchHistoryDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'rlContent'", RelativeLayout.class);
    target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);
    target.tlTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'tlTabLayout'", TabLayout.class);
    target.svEmpty = Utils.findRequiredViewAsType(source, R.id.sv_state_empty, "field 'svEmpty'", StateView.class);
    target.vpSearchLabel = Utils.findRequiredViewAsType(source, R.id.vp_search_label, "field 'vpSearchLabel'", ControlScrollViewPager.class);
    target.rvSuggestion = Utils.findRequiredViewAsType(source, R.id.rv_search_suggestion, "field 'rvSuggestion'", RecyclerView.class);
    target.llSearchSuggestion = Utils.findRequiredViewAsType(source, R.id.ll_search_suggestion, "field 'llSearchSuggestion'", LinearLayout.class);
    // The search-start and back views have no field in the activity, only a click handler, so only
    // the private reference keeps them.
    view = Utils.findRequiredView(source, R.id.tv_search_start, "method 'onViewClicked'");
    viewSearchStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topbar_left_ll, "method 'onViewClicked'");
    viewTopbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here.
    target.ivSearchCancel = null;
    target.linearTop = null;
    target.labels = null;
    target.linearSearchHistory = null;
    target.linearSearchHot = null;
    target.linearSearch = null;
    target.recyclerSearchResult = null;
    target.linearSearchResult = null;
    target.etSearchInput = null;
    target.ivSearchHistoryDel = null;
    target.rlContent = null;
    target.svState = null;
    target.tlTabLayout = null;
    target.svEmpty = null;
    target.vpSearchLabel = null;
    target.rvSuggestion = null;
    target.llSearchSuggestion = null;

    // Removing the listeners drops their captured activity reference from views that may outlive
    // it.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
    viewSearchHistoryDel.setOnClickListener(null);
    viewSearchHistoryDel = null;
    viewSearchStart.setOnClickListener(null);
    viewSearchStart = null;
    viewTopbarLeft.setOnClickListener(null);
    viewTopbarLeft = null;
  }
}
