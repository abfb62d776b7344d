/*
 * Overrides HoverImageView's two path builders so both produce circles centred in the view, with a
 * radius of half the smaller side.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public class CircleImageView extends HoverImageView {
    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCircle();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCircle();
    }

    public CircleImageView(Context context) {
        super(context);
        initCircle();
    }

    /**
     * Hook run by every constructor. It is empty here, so subclasses can add their own setup.
     */
    protected void initCircle() {

    }

    @Override
    public void buildFullRect(Path path) {
        path.reset();
        int width = getWidth();
        int height = getHeight();
        path.addCircle(width * 0.5f, height * 0.5f, Math.min(width, height) * 0.5f, Path.Direction.CW);
    }

    @Override
    public void buildInsetRect(Path path) {
        path.reset();
        float half = getBorderWidth() * 0.5f;
        int width = getWidth();
        int height = getHeight();
        // The radius shrinks by half the border width, so a stroke of that width centred on this
        // path just reaches the full circle's edge. For example, a 200x100 view with border 4
        // gives radius 48.
        path.addCircle(width * 0.5f, height * 0.5f, Math.min(width, height) * 0.5f - half, Path.Direction.CW);
    }
}
