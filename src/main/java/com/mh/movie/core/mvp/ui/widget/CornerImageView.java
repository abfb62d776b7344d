/*
 * Clips the image to a rounded rectangle inset by the padding. onSizeChanged builds the rounded
 * path from the current cornerRadius. onDraw renders the normal image into an offscreen layer,
 * then paints that path with a DST_IN paint, so only image pixels under the path survive. The path
 * is rebuilt only when the size changes.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CornerImageView extends AppCompatImageView {

    Paint paint;
    Path path;
    float cornerRadius = 50;

    RectF bounds;

    public CornerImageView(Context context) {
        super(context);
        initPaint(context, null, 0);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs, 0);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs, defStyleAttr);
    }

    private void initPaint(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        if (paint == null) {
            paint = new Paint();
            path = new Path();
            paint.setAntiAlias(true);
            paint.setColor(0xffffff00);
            // With DST_IN only the paint's alpha matters: full alpha keeps covered image pixels
            // intact, and everything outside the path becomes transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }

    }

    /**
     * The path is not rebuilt here, so a new radius shows only after the next onSizeChanged.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, 0, w, h);
        RectF rectF = new RectF(getPaddingLeft(),
                getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        path.reset();
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The separate layer makes DST_IN erase only this view's own pixels, not what was already
        // drawn beneath the view.
        int id = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
        canvas.restoreToCount(id);
    }
}
