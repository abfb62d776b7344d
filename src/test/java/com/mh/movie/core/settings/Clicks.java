/*
 * Before performing the click, sets the static enabled field of butterknife's
 * DebouncingOnClickListener to true through reflection.
 */
package com.mh.movie.core.settings;

import android.view.View;

import java.lang.reflect.Field;

/**
 * Clicks a view bound with @OnClick. The binding takes one click per frame and re-enables itself with a
 * posted runnable, which is lost when a test ends before the looper runs it; so this re-enables it first.
 */
final class Clicks {
    private Clicks() {
    }

    static void bound(View view) {
        try {
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, hence the null receiver, so this re-enables every bound
            // listener at once; a missing field fails the test.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
