/*
 * Binds PartnerRightActivity's seven @BindView fields to views in source and clears them again.
 * Each lookup is by id with a type check, and a missing view fails at construction with a message
 * naming the field. unbind may run only once: it drops the target, then nulls every field, and a
 * second call throws IllegalStateException.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class PartnerRightActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binds; null after unbind.
     */
    private PartnerRightActivity target;

    @UiThread
    public PartnerRightActivity_ViewBinding(PartnerRightActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", Topbar.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.ivShareSubmit = Utils.findRequiredViewAsType(source, R.id.iv_share_submit, "field 'ivShareSubmit'", ImageView.class);
        target.rvPartnerList = Utils.findRequiredViewAsType(source, R.id.rv_partner_list, "field 'rvPartnerList'", RecyclerView.class);
        target.tvPartnerBack = Utils.findRequiredViewAsType(source, R.id.tv_partner_back, "field 'tvPartnerBack'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_system_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_system_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartnerRightActivity target = this.target;
        // target is cleared before the fields, so a repeat call finds null and throws instead of
        // touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.ivQrcode = null;
        target.ivShareSubmit = null;
        target.rvPartnerList = null;
        target.tvPartnerBack = null;
        target.tvName = null;
        target.tvDesc = null;
    }
}
