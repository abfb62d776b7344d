/*
 * Fills TvplayDetailActivity's view fields from a view hierarchy and sends clicks on tv_addcache
 * and ll_sort to its onClick. unbind undoes both steps and may run only once.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class TvplayDetailActivity_ViewBinding implements Unbinder {
  private TvplayDetailActivity target;

  /**
   * Holds the clickable views so that unbind can still clear their listeners after the target's
   * fields have been nulled.
   */
  private View viewTvAddcache;
  private View viewLlSort;

  @UiThread
  public TvplayDetailActivity_ViewBinding(final TvplayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its description string names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.tv_addcache, "field 'tvAddcache' and method 'onClick'");
    target.tvAddcache = Utils.castView(view, R.id.tv_addcache, "field 'tvAddcache'", TextView.class);
    viewTvAddcache = view;
    // The debouncing listener ignores a further click that arrives before the current one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'llSort' and method 'onClick'");
    target.llSort = Utils.castView(view, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    viewLlSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvplayDetailActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddcache = null;
    target.tvSort = null;
    target.llSort = null;
    target.ivPoster = null;
    target.tvNum = null;
    target.tvTitle = null;
    target.wrapper = null;
    target.topbar = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    viewTvAddcache.setOnClickListener(null);
    viewTvAddcache = null;
    viewLlSort.setOnClickListener(null);
    viewLlSort = null;
  }
}
