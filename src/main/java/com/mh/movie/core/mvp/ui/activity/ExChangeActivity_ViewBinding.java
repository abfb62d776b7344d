/*
 * Binds and releases ExChangeActivity's view fields for ButterKnife. The constructor finds each
 * required view by id in source, checks its type, and assigns it to the activity. unbind sets all
 * eight fields to null and may be called only once.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class ExChangeActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind. Once it is null, the binding counts as cleared.
     */
    private ExChangeActivity activity;


    @UiThread
    public ExChangeActivity_ViewBinding(ExChangeActivity target, View source) {
        this.activity = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in the message.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);

        target.tvExchangeBalance = Utils.findRequiredViewAsType(source, R.id.tv_exchange_balance, "field 'tvExchangeBalance'", TextView.class);

        target.recyclerChanged = Utils.findRequiredViewAsType(source, R.id.recycler_changed, "field 'recyclerChanged'", RecyclerView.class);

        target.recyclerUnchanged = Utils.findRequiredViewAsType(source, R.id.recycler_unchanged, "field 'recyclerUnchanged'", RecyclerView.class);

        target.linearChanged = Utils.findRequiredViewAsType(source, R.id.linear_changed, "field 'linearChanged'", LinearLayout.class);

        target.linearUnExchange = Utils.findRequiredViewAsType(source, R.id.ll_un_exchange, "field 'linearUnExchange'", LinearLayout.class);

        target.nsvScroll = Utils.findRequiredViewAsType(source, R.id.nsv_scroll, "field 'nsvScroll'", NestedScrollView.class);

        target.svState = Utils.findRequiredViewAsType(source, R.id.sv_state, "field 'svState'", StateView.class);


    }


    @Override
    @CallSuper
    public void unbind() {
        ExChangeActivity target = this.activity;
        // A second unbind fails here, because the first call already cleared the reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        // Dropping the view references lets the views be collected while the activity object still
        // exists.
        target.topbar = null;
        target.tvExchangeBalance = null;
        target.recyclerChanged = null;
        target.recyclerUnchanged = null;
        target.linearChanged = null;
        target.linearUnExchange = null;
        target.nsvScroll = null;
        target.svState = null;

    }
}
