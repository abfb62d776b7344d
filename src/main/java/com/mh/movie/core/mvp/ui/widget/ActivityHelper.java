/*
 * Closes the soft keyboard through InputMethodManager, using the window token of the focused view
 * or of the decor view.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard of a screen, or of the window a view is in. */
public class ActivityHelper {
    /**
     * Holds static helpers only.
     */
    private ActivityHelper() {
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view, the decor view still carries the window token, so the keyboard
        // can still be hidden.
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
