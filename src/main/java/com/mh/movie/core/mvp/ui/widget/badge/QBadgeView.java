/*
 * A red, pill-shaped TextView that acts as a number badge. bindTarget puts the badge in a
 * FrameLayout together with the target, and the stored gravity places it in that frame.
 * setBadgeNumber sets both the text and the visibility. setBadgeGravity stores the gravity for a
 * later bind. If the badge is already in a frame, it also changes the live layout params.
 */
package com.mh.movie.core.mvp.ui.widget.badge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Badge shown as a small red round label over the target view (placed in the target's parent
 * when that is a FrameLayout, else wrapping the target in one). Numbers above 99 show "99+".
 */
public class QBadgeView extends TextView implements BadgeView {
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;

    /**
     * Starts GONE, so nothing shows until setBadgeNumber gets a positive value.
     */
    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // A radius far above the badge's height rounds both ends fully, giving a pill or circle
        // shape.
        bg.setCornerRadius(100f);
        setBackground(bg);
        setVisibility(GONE);
    }

    @Override
    public BadgeView bindTarget(View target) {
        // A target with no parent is not in a layout yet, so nothing is attached and the badge
        // stays unplaced.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) return this;
        FrameLayout frame;
        if (parent instanceof FrameLayout) {
            frame = (FrameLayout) parent;
        } else {
            // The wrapper takes the target's index and layout params, so it sits where the target
            // was. The target itself gets fresh WRAP_CONTENT params inside the wrapper.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            frame = new FrameLayout(getContext());
            parent.addView(frame, index, lp);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Uses the gravity field, so a setBadgeGravity call made before binding still takes
        // effect.
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return this;
    }

    @Override
    public BadgeView setBadgeNumber(int number) {
        this.number = number;
        // For example, 120 shows "99+" and 7 shows "7". Zero or negative values still set the
        // text, but the next line hides the badge.
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number > 0 ? VISIBLE : GONE);
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public BadgeView setBadgePadding(float padding, boolean isDpValue) {
        // For example, 4 dp at density 2.0 gives 8 px of side padding and a minimum width of 24
        // px. The cast truncates, so 1.5 dp at density 1.0 gives 1 px.
        int px = (int) (isDpValue ? padding * getResources().getDisplayMetrics().density : padding);
        setPadding(px, 0, px, 0);
        setMinWidth(px * 3);
        return this;
    }

    @Override
    public BadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        // LayoutParams of this type exist only after bindTarget has added the badge to a frame.
        // Before that, only the field changes.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
        return this;
    }
}
