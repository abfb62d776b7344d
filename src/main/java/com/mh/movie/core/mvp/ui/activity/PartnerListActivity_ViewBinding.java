/*
 * Binds PartnerListActivity's two @BindView fields to views in source and clears them again. The
 * constructor looks each view up by id with a type check, failing with a message that names the
 * field when a view is missing. unbind may run only once: it nulls both fields, and a second call
 * throws IllegalStateException.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class PartnerListActivity_ViewBinding implements Unbinder {
    private PartnerListActivity target;

    @UiThread
    public PartnerListActivity_ViewBinding(PartnerListActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.rwPartnerList = Utils.findRequiredViewAsType(source, R.id.rw_partner_list, "field 'rwPartnerList'", RecyclerWrapper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartnerListActivity target = this.target;
        // target is cleared before the fields, so a repeat call finds null and throws instead of
        // touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.rwPartnerList = null;
    }
}
