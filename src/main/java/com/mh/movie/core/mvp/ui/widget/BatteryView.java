/*
 * Draws a battery icon whose fill tracks power as a percentage, in one color read from the Battery
 * attributes or set later. With orientation 0 the terminal cap sits on the right edge and the fill
 * grows from the left. Any other orientation puts the cap on top and fills upward from the bottom.
 * Sizes come from onMeasure, and setPower and setColor redraw through invalidate().
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mh.movie.core.R;

public class BatteryView extends View {
    private int orientation;
    private int width;
    private int height;
    private int power = 100;
    private int color;

    public BatteryView(Context context) {
        // This constructor reads no attributes, so color stays 0, orientation 0 and power 100.
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Battery);
        color = typedArray.getColor(R.styleable.Battery_batteryColor, Color.WHITE);
        orientation = typedArray.getInt(R.styleable.Battery_batteryOrientation, 0);
        power = typedArray.getInt(R.styleable.Battery_batteryPower, 100);
        // Both are still 0 here because no measure pass has run yet. onMeasure refreshes them
        // before onDraw reads them.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (orientation == 0)
            drawVertical(canvas);
        else
            drawHorizontal(canvas);
    }

    private void drawVertical(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        // Example for a 200x100 view: stroke 10, offset 5, outline from 5,5 to 185,95. At power 50
        // the fill spans x 10 to (200-20)*50/100 = 90 and y 10 to 90. The cap spans x 190 to 200
        // and y 25 to 75.
        float strokeWidth = width / 20f;
        float offset = strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);

        RectF outline = new RectF(offset, offset, width - strokeWidth - offset, height - offset);
        paint.setColor(color);
        canvas.drawRect(outline, paint);

        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        float left = strokeWidth;
        float right = (width - strokeWidth * 2) * power / 100f;
        RectF border = new RectF(left, left, right, height - left);
        if (power < 30) {
            paint.setColor(color);
        }
        if (power >= 30 && power < 50) {
            paint.setColor(color);
        }
        if (power >= 50) {
            paint.setColor(color);
        }
        canvas.drawRect(border, paint);

        RectF button = new RectF(width - strokeWidth, height * 0.25f, width, height * 0.75f);
        paint.setColor(color);
        canvas.drawRect(button, paint);
    }

    private void drawHorizontal(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);

        // Example for a 100x200 view: stroke 10, top 10, outline from 5,15 to 95,195. At power 50,
        // h = (200-10-10)*50/100 = 90, so the fill runs from y 110 to 190. The cap covers x 25 to
        // 75 and y 0 to 10.
        float strokeWidth = height / 20f;
        float offset = strokeWidth / 2;
        paint.setStrokeWidth(strokeWidth);
        // Adding 0.5 before the int cast rounds the cap height to the nearest whole pixel, so a
        // stroke of 10 gives 10 (10.5 truncated).
        float top = (int) (0.5f + strokeWidth);
        RectF outline = new RectF(offset, top + offset, width - offset, height - offset);
        canvas.drawRect(outline, paint);

        paint.setStrokeWidth(0);
        float h = (height - top - strokeWidth) * (100 - power) / 100f;

        RectF border = new RectF(strokeWidth, top + strokeWidth + h, width - strokeWidth, height - strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(border, paint);

        RectF button = new RectF(width / 4f, 0, width * 0.75f, top);
        canvas.drawRect(button, paint);
    }

    public void setPower(int power) {
        this.power = power;
        // Negative input is replaced by 100, other values are stored as given, and invalidate()
        // schedules the redraw.
        if (this.power < 0)
            this.power = 100;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getPower() {
        return power;
    }
}
