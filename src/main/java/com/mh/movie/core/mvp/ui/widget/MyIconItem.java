/*
 * A LinearLayout that inflates my_func_item and fills its icon, title and count views from Myitem
 * attributes during construction. setTitle and setNum can change the texts later; an empty value
 * hides its view but keeps the space it takes.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.R;

public class MyIconItem extends LinearLayout {

    private View rootView;

    private Drawable iconDrawable;

    private String title;

    private String num;

    private ImageView iconView;

    private TextView titleView;

    private TextView numView;

    private float textSize;

    public MyIconItem(Context context) {
        this(context, null);
    }

    public MyIconItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyIconItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Myitem);
        iconDrawable = ta.getDrawable(R.styleable.Myitem_mi_icon);
        title = ta.getString(R.styleable.Myitem_mi_title);
        num = ta.getString(R.styleable.Myitem_mi_num);
        // getDimension returns pixels and setTextSize below is told the unit is px, so the default
        // of 28 means 28 px, not 28 sp.
        textSize = ta.getDimension(R.styleable.Myitem_mi_text_size, 28);
        ta.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the layout root's own layout params are dropped; it is
        // added below with wrap_content on both sides.
        rootView = inflater.inflate(R.layout.my_func_item, null);

        iconView = rootView.findViewById(R.id.icon);
        titleView = rootView.findViewById(R.id.title);
        numView = rootView.findViewById(R.id.num);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTitle(title);
        setNum(num);
        iconView.setImageDrawable(iconDrawable);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(rootView, params);
    }

    public void setTitle(String str) {
        // INVISIBLE keeps the row aligned when the text is empty. Concatenating with "" turns a
        // null argument into the text "null", but in that case the view is hidden.
        titleView.setVisibility(TextUtils.isEmpty(str) ? INVISIBLE : VISIBLE);
        titleView.setText("" + str);
    }

    public void setNum(String num) {
        numView.setVisibility(TextUtils.isEmpty(num) ? INVISIBLE : VISIBLE);
        numView.setText("" + num);
    }
}
