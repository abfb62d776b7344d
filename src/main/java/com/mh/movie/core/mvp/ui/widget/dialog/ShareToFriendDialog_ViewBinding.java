/*
 * Fills ShareToFriendDialog's two button fields and sends their clicks to its onClick, following
 * ButterKnife's Unbinder contract. The constructor finds each required view in source, casts it
 * into the target's field and attaches a debouncing listener. unbind undoes this by clearing the
 * fields, removing the listeners and dropping the target, so it can run only once.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;

public class ShareToFriendDialog_ViewBinding implements Unbinder {
    private ShareToFriendDialog target;

    /**
     * The views are kept here so unbind can remove their listeners after the target's fields are
     * cleared.
     */
    private View okView;
    private View cancelView;

    @UiThread
    public ShareToFriendDialog_ViewBinding(final ShareToFriendDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_dialog_ok, "field 'tvDialogOk' and method 'onClick'");
        target.tvDialogOk = Utils.castView(view, R.id.tv_dialog_ok, "field 'tvDialogOk'", TextView.class);
        okView = view;
        // DebouncingOnClickListener ignores further clicks until it is re-enabled on a later
        // main-thread pass, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel' and method 'onClick'");
        target.tvDialogCancel = Utils.castView(view, R.id.tv_dialog_cancel, "field 'tvDialogCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareToFriendDialog target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogOk = null;
        target.tvDialogCancel = null;

        // Removing the listeners means the views no longer reference this binding or, through it,
        // the dialog.
        okView.setOnClickListener(null);
        okView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
