// MVP framework replacement (written from this app's callers): binds a target's @BindView fields to
// the views under a root view (ButterKnife).
package com.jess.arms.c;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public final class i {
    private i() {
    }

    public static Unbinder a(Object target, View root) {
        return ButterKnife.bind(target, root);
    }
}
