/*
 * Wires the click handlers of MainFragment. The constructor finds four views by id and gives each
 * a DebouncingOnClickListener. The search panel and both category labels forward the clicked view
 * to onViewClicked, and the more button calls gotoMoreMovie. unbind removes the listeners and
 * drops the references.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;
    private View searchPanelView;
    private View search1View;
    private View search2View;
    private View movieMoreView;

    @UiThread
    public MainFragment_ViewBinding(MainFragment target, View view) {
        this.target = target;
        // findRequiredView fails with the given description if the layout lacks this id, so a
        // renamed id breaks binding rather than clicks.
        searchPanelView = Utils.findRequiredView(view, R.id.search_pannel, "method 'onViewClicked'");
        searchPanelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        search1View = Utils.findRequiredView(view, R.id.tv_search_1, "method 'onViewClicked'");
        search1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        search2View = Utils.findRequiredView(view, R.id.tv_search_2, "method 'onViewClicked'");
        search2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        movieMoreView = Utils.findRequiredView(view, R.id.tv_movie_more, "method 'gotoMoreMovie'");
        movieMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoMoreMovie();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        searchPanelView.setOnClickListener(null);
        searchPanelView = null;
        search1View.setOnClickListener(null);
        search1View = null;
        search2View.setOnClickListener(null);
        search2View = null;
        movieMoreView.setOnClickListener(null);
        movieMoreView = null;
    }
}
