/*
 * Draws its text as one line, with the characters spread evenly so the line spans the view width,
 * and replaces TextView's own drawing entirely. onSizeChanged records the width, and onDraw
 * derives the character spacing from it for drawJustified.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class JustifyTextView extends AppCompatTextView {

    private Paint paint;
    private int viewWidth;

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = getPaint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = getText().length();
        if (length == 0) {
            return;
        }
        int arrWidth = (int) paint.measureText(getText().toString());
        int cha = viewWidth - arrWidth;
        // Both divisions here are integer divisions. A width of 300 and text "abcd" measuring 100
        // give cha 200, blankWidth 25 and space 66, so the characters start at 0, 91, 182 and 273.
        // Text wider than the view makes cha negative and packs the characters tighter.
        float blankWidth = arrWidth / length;
        // A single character has no gaps to spread the spare width over
        float space = length > 1 ? cha / (length - 1) : 0;
        drawJustified(blankWidth, space, canvas);
    }

    private void drawJustified(float blankWidth, float space, Canvas canvas) {
        float x = 0;
        // The baseline sits at the text size, ignoring padding and gravity.
        float y = getTextSize();
        for (int i = 0; i < getText().length(); i++) {
            canvas.drawText("" + getText().toString().toCharArray()[i], x, y, paint);
            if (i != getText().length() - 1) {
                x += blankWidth + space;
            }
        }
        canvas.save();
    }
}
