/*
 * Reads the same MovieCardView styleable attributes at construction: the left icon, which falls
 * back to red_point_bg, title visibility, which defaults to shown, and a title string. It then
 * keeps a listener, a height value and the title flag, all set through setters.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mh.movie.core.R;

public class MovieCardView2 extends LinearLayout {
    private int columns = 3, height = 2;
    private ClickListener listener;
    public boolean showTitle;
    private String title;
    private Drawable leftIcon;
    private int leftPadding = 0;

    public interface ClickListener {

    }


    public void setMcvClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the default height of 2 set on the field.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public MovieCardView2(Context context) {
        this(context, null);
    }

    public MovieCardView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieCardView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MovieCardView);
        leftIcon = array.getDrawable(R.styleable.MovieCardView_mcv_left_icon);
        if (leftIcon == null) {
            leftIcon = ContextCompat.getDrawable(context, R.drawable.red_point_bg);
        }
        showTitle = array.getBoolean(R.styleable.MovieCardView_mcv_show_title, true);
        title = array.getString(R.styleable.MovieCardView_mcv_title);
        // A null or empty mcv_title attribute falls back to the fixed default text below.
        if (title == null || title.isEmpty()) {
            title = "院线大片抢鲜看！比影院更快";
        }
    }


    /**
     * 控制标题显示/隐藏
     */
    public void setTitleShow(boolean show) {
        showTitle = show;
    }

}
