/*
 * Fills the Butter Knife fields of MovieFragment: recyclerView, viewMain and ivBannerTop are found
 * by id and type-checked in the constructor, and unbind nulls them again.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;

public class MovieFragment_ViewBinding implements Unbinder {
    private MovieFragment target;

    @UiThread
    public MovieFragment_ViewBinding(MovieFragment target, View view) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerWrapper.class);
        target.viewMain = Utils.findRequiredView(view, R.id.view_main, "field 'viewMain'");
        target.ivBannerTop = Utils.findRequiredViewAsType(view, R.id.iv_banner_top, "field 'ivBannerTop'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieFragment target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.viewMain = null;
        target.ivBannerTop = null;
    }
}
