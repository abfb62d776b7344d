/*
 * A Drawable that strokes a 270-degree arc whose start angle comes from the time since start(). It
 * keeps invalidating itself from draw while running, so it animates without a separate animator.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/** Spinning arc drawn in the drawable's bounds; one turn per second while running. */
public class LoadingSpinnerDrawable extends Drawable implements Animatable {
    private static final long TURN_MS = 1000L;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean running;
    private long startTime;

    public LoadingSpinnerDrawable() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Stroke width scales with the smaller side and is at least 2px: 48px bounds give 4px. The
        // arc is inset by a full stroke so the line stays inside the bounds.
        float stroke = Math.max(2f, Math.min(b.width(), b.height()) / 12f);
        paint.setStrokeWidth(stroke);
        arcBounds.set(b.left + stroke, b.top + stroke, b.right - stroke, b.bottom - stroke);
        // Elapsed time wraps every second: 2250ms gives 250ms, which is 90 degrees. When stopped,
        // the arc rests at 0 degrees.
        float angle = running ? ((SystemClock.uptimeMillis() - startTime) % TURN_MS) * 360f / TURN_MS : 0f;
        canvas.drawArc(arcBounds, angle, 270f, false, paint);
        if (running) invalidateSelf();
    }

    @Override
    public void start() {
        // Repeated calls keep the current phase instead of resetting the start time.
        if (running) return;
        running = true;
        startTime = SystemClock.uptimeMillis();
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
