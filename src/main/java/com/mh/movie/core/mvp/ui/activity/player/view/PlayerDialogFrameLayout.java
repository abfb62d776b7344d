/*
 * Hosts one PlayerDialogContent over a dimmed background and lets it page backward and forward
 * while shown. setContent must come first because the other methods use the content. The showing
 * flag follows show and hide, so paging is ignored while the dialog is hidden.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mh.movie.core.R;

public class PlayerDialogFrameLayout extends FrameLayout {

    private PlayerDialogContent content;
    private boolean showing;

    public PlayerDialogFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(PlayerDialogContent content) {
        if (content == null) {
            return;
        }

        this.content = content;

        addView(this.content.getView());
        setBackgroundColor(getResources().getColor(R.color.bg_transparent_30));
        showing = false;
    }

    public void show() {
        showing = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        showing = false;
        // Detaches the content view; show only changes visibility and does not add this view back.
        removeView(content.getView());
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return showing;
    }

    public void showPrevious() {
        if (isShowing()) {
            // The view is removed and re-added around the switch because the content may return a
            // different view after showPrevious; showNext works the same way.
            removeView(content.getView());
            content.showPrevious();
            addView(content.getView());
        }
    }

    public void showNext() {
        if (isShowing()) {
            removeView(content.getView());
            content.showNext();
            addView(content.getView());
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (!cancel) {
            return;
        }
        // Only a true argument installs anything. The listener consumes every touch that reaches
        // this layout and hides it when the finger lifts.
        setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                hide();
            }
            return true;
        });
    }

}
