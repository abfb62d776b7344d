/*
 * A FrameLayout that treats the views it builds for the error, empty and loading states as special
 * children, tracked in stateViews by state number, and every other child as content. setViewState
 * toggles visibility so that either all content children or exactly one state view shows. getView
 * builds a state view on first request, adds it hidden and returns it for the caller to fill in.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.movie.core.R;

/**
 * Shows one of four states: 0 content (its own children), 1 error (a retry text), 2 empty (an
 * image iv_empty and a text tv_empty) and 3 loading (a spinner). The views of states 1 to 3 are
 * built on first use; getView returns them so callers can fill them in.
 */
public class MultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_LOADING = 3;

    /**
     * Indexed by state number; slot 0 stays null because content uses the layout's own children.
     */
    private final View[] stateViews = new View[4];
    private int viewState = STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewState(int state) {
        // Numbers outside 0 to 3 are ignored and leave the current state as it is.
        if (state < STATE_CONTENT || state > STATE_LOADING) return;
        viewState = state;
        View shown = state == STATE_CONTENT ? null : getView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = isStateView(child);
            // Content shows every non-state child and hides the built state views; any other state
            // shows only its own view and hides the content too.
            child.setVisibility(state == STATE_CONTENT ? (isStateView ? GONE : VISIBLE) : (child == shown ? VISIBLE : GONE));
        }
    }

    /** The view of a state (for 0 the first content child, or null when there is none). */
    public View getView(int state) {
        if (state == STATE_CONTENT) {
            for (int i = 0; i < getChildCount(); i++) if (!isStateView(getChildAt(i))) return getChildAt(i);
            return null;
        }
        if (state < STATE_ERROR || state > STATE_LOADING) return null;
        if (stateViews[state] == null) {
            stateViews[state] = buildStateView(state);
            // Added hidden so that fetching a view to fill it does not show it before setViewState
            // does.
            stateViews[state].setVisibility(GONE);
            addView(stateViews[state], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return stateViews[state];
    }

    private boolean isStateView(View view) {
        for (View v : stateViews) if (v == view && v != null) return true;
        return false;
    }

    private View buildStateView(int state) {
        Context context = getContext();
        if (state == STATE_LOADING) {
            FrameLayout frame = new FrameLayout(context);
            // Centred in a full-size frame so the spinner sits in the middle of the area.
            frame.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return frame;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        if (state == STATE_EMPTY) {
            ImageView image = new ImageView(context);
            // These ids let callers find the image and text with findViewById on the view that
            // getView returns.
            image.setId(R.id.iv_empty);
            layout.addView(image);
            text.setId(R.id.tv_empty);
            text.setText("暂无数据");
        } else {
            text.setText("加载失败，点击重试");
        }
        layout.addView(text);
        return layout;
    }
}
