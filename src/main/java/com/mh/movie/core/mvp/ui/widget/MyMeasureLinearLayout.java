/*
 * Adds nothing to LinearLayout: both constructors pass straight to the parent, so it measures and
 * lays out exactly as a LinearLayout does.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The withdrawal form's root layout (a vertical LinearLayout as declared in its layout). */
public class MyMeasureLinearLayout extends LinearLayout {
    public MyMeasureLinearLayout(Context context) {
        super(context);
    }

    public MyMeasureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
