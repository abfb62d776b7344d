/*
 * Shows a title with an underline beneath it, both configured from MyUnderLineText XML attributes
 * when the view is built. initView reads the title, its color, the underline's left margin, the
 * underline's visibility and whether the right arrow stays. It applies these to the inflated
 * under_line_text layout and adds that layout at full width. No public method changes any of these
 * after construction.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.mh.movie.core.R;

public class MyUnderLineText extends LinearLayout {
    private String title;
    private View rootView;
    private float leftMargin;
    private boolean visible;

    private boolean enableRightArrow;
    private int titleColor;

    private TextView tvTitle;
    private View underLine;

    public MyUnderLineText(Context context) {
        this(context, null);
    }

    public MyUnderLineText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyUnderLineText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyUnderLineText);
        title = a.getString(R.styleable.MyUnderLineText_ul_title);
        // The dimension comes back in pixels, or 0 when unset, and is truncated to an int when the
        // margin is applied.
        leftMargin = a.getDimension(R.styleable.MyUnderLineText_ul_left_margin, 0);
        visible = a.getBoolean(R.styleable.MyUnderLineText_ul_visibility, true);
        enableRightArrow = a.getBoolean(R.styleable.MyUnderLineText_ul_enable_right_arrow, true);
        // The title color defaults to #333333 when ul_title_color is unset.
        titleColor = a.getColor(R.styleable.MyUnderLineText_ul_title_color, Color.parseColor("#333333"));

        a.recycle();

        LayoutInflater from = LayoutInflater.from(context);
        rootView = from.inflate(R.layout.under_line_text, null);

        tvTitle = rootView.findViewById(R.id.tv_);
        underLine = rootView.findViewById(R.id.under_line_);

        tvTitle.setText(title);

        tvTitle.setTextColor(titleColor);

        // Clearing the compound drawables removes every drawable on the title, not only the right
        // one, including any set by the layout.
        if (!enableRightArrow) {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }

        // The underline spans the full width at a height of 1 dp converted to pixels. A left
        // margin of 16 px, for example, insets its start by 16 px.
        LinearLayout.LayoutParams falg = new LinearLayout.LayoutParams(-1, (int) DeviceUtils.dpToPixel(getContext(), 1f));
        falg.setMargins((int) leftMargin, 0, 0, 0);
        underLine.setLayoutParams(falg);

        // Uses GONE, so a hidden underline takes no space.
        underLine.setVisibility(visible ? View.VISIBLE : View.GONE);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        addView(rootView, params);

    }
}
