/*
 * Shows a center-cropped image masked to the view's rectangle, with a translucent overlay while a
 * clickable view is pressed and a stroked border on top. setup reads colors and border width from
 * the RoundImageView attributes. onLayout rebuilds the mask and border paths after a size change,
 * and onTouchEvent flips the pressed flag. onDraw composites the bitmap through the mask in an
 * offscreen layer, then draws the overlay and border over it. Only BitmapDrawables go through the
 * mask; other drawables and edit mode use the normal ImageView drawing.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mh.movie.core.R;

public class HoverImageView extends AppCompatImageView {

    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final PorterDuffXfermode SRC_IN_MODE
            = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * The default colors are ARGB black at low alpha, with the border darker than the hover
     * overlay.
     */
    private int borderColor = 0x44000000;
    private int hoverColor = 0x22000000;
    private float borderWidth = 1;
    private Path borderPath;

    private boolean pressed;
    private Paint paint;
    private Path maskPath;
    private RectF bounds = new RectF();


    public HoverImageView(Context context) {
        super(context);
        setup(null);
    }

    public HoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public HoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs);
    }

    private void setup(final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            borderColor = a.getColor(R.styleable.RoundImageView_ri_borderColor, borderColor);
            hoverColor = a.getColor(R.styleable.RoundImageView_ri_hoverColor, hoverColor);
            // getDimension returns pixels, converted from whatever unit the attribute used.
            borderWidth = a.getDimension(R.styleable.RoundImageView_ri_borderWidth, borderWidth);
            a.recycle();
        }
        borderPath = new Path();
        maskPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The stroke width is set once, so the border stroke and its inset both follow the
        // borderWidth read here.
        paint.setStrokeWidth(borderWidth);

        super.setScaleType(SCALE_TYPE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clear the image drawable reference.
        setImageDrawable(null);

        super.onDetachedFromWindow();
    }

    protected void drawBorder(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        canvas.drawPath(borderPath, paint);
    }

    protected void drawHover(Canvas canvas) {
        if (isClickable() && pressed) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(hoverColor);
            canvas.drawPath(maskPath, paint);
        }
    }

    public void buildInsetRect(final Path path) {
        path.reset();

        // Half of a stroke lies on each side of its path, so insetting by half keeps the whole
        // border inside the view. A width of 2 puts the path at 1 and the stroke from 0 to 2.
        float inset = borderWidth * .5f;
        path.addRect(inset, inset, getWidth() - inset, getHeight() - inset, Path.Direction.CW);
    }

    public void buildFullRect(final Path path) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Both paths depend only on width and height, so they are rebuilt only when the layout
        // changed.
        if (changed) {
            buildFullRect(maskPath);
            buildInsetRect(borderPath);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (isInEditMode() || !(drawable instanceof BitmapDrawable)) {
            super.onDraw(canvas);
            return;
        }
        final Paint bitmapPaint = ((BitmapDrawable) drawable).getPaint();
        final Rect previousBounds = drawable.getBounds();
        final Matrix imageMatrix = getImageMatrix();

        bounds.set(previousBounds);
        // Example: drawable bounds 0,0,400,300 scaled by 0.5, with 10 px of padding, give a layer
        // at 10,10,210,160.
        imageMatrix.mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        // The layer is sized from the drawable's bounds, mapped by the image matrix and moved
        // by the padding into view coordinates.
        final int saved = canvas.saveLayer(bounds, null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        bitmapPaint.setAntiAlias(true);
        // Clears the new layer to transparent, so the mask alone decides which pixels the image
        // may fill.
        canvas.drawARGB(0, 0, 0, 0);
        bitmapPaint.setColor(0xFFFFFFFF);
        canvas.drawPath(maskPath, bitmapPaint);
        Xfermode previousMode = bitmapPaint.getXfermode();
        // SRC_IN keeps the bitmap only where the opaque white mask was drawn. The drawable's own
        // paint is switched because super.onDraw draws with it, and its previous mode is put back
        // right after.
        bitmapPaint.setXfermode(SRC_IN_MODE);

        super.onDraw(canvas);
        bitmapPaint.setXfermode(previousMode);
        canvas.restoreToCount(saved);

        // The overlay and border are drawn after the layer is restored, so the mask does not clip
        // them.
        drawHover(canvas);
        drawBorder(canvas);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        boolean retValue = super.onTouchEvent(event);
        // The pressed state changes only for events the superclass consumes.
        if (retValue) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    pressed = true;
                    postInvalidate();
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    pressed = false;
                    postInvalidate();
                    break;
                }
            }
        }

        return retValue;
    }

    public float getBorderWidth() {
        return borderWidth;
    }
}
