/*
 * Binds and releases the two view fields of ExchangeRecordActivity for ButterKnife. The
 * constructor looks up topbar and rwExchangeRecord by id with a type check, and unbind clears them
 * and fails if called a second time.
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

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind. A null value means the bindings have already been released.
     */
    private ExchangeRecordActivity activity;

    @UiThread
    public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target, View source) {
        this.activity = target;
        // Throws if the id is absent from source or the view is not of the expected type.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);

        target.rwExchangeRecord = Utils.findRequiredViewAsType(source, R.id.rw_exchange_record, "field 'rwExchangeRecord'", RecyclerWrapper.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        ExchangeRecordActivity target = this.activity;
        // Fails on a repeated call, since the first unbind already set the reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        target.topbar = null;
        target.rwExchangeRecord = null;

    }
}
