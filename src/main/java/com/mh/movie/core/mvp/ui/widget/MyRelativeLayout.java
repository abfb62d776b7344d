/*
 * A RelativeLayout that is always measured square: its side is the width it is offered, and the
 * offered height is ignored.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width= getDefaultSize(0,widthMeasureSpec);
        int height= getDefaultSize(0,heightMeasureSpec);
        // The first setMeasuredDimension only makes the width readable; the super call then
        // measures children and the layout with width and height both fixed to that width, so 300
        // px wide gives 300 × 300.
        setMeasuredDimension(width,height);
        int childWidthSize=getMeasuredWidth();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
