/*
 * Adds a flag to a SeekBar: when setDrag(false) clears it, every touch is dropped, so the user
 * cannot move the thumb, while progress can still be set from code.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * An {@link SeekBar SeekBar} that could disable dragging by
 * invoking method {@link #setDrag(boolean)}.
 */
@SuppressLint("AppCompatCustomView")
public class SeekBarNotDrag extends SeekBar {

    private boolean dragEnabled = true;

    public SeekBarNotDrag(Context context) {
        super(context);
    }

    public SeekBarNotDrag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBarNotDrag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means no drag, tap or press state is handled, and
        // the event goes back to the parent.
        if (dragEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * 让SeekBar是否能够被拖拽
     *
     * @param dragEnabled true表示能够被拖拽，false表示不能被拖拽
     */
    public void setDrag(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }
}
