/*
 * Builds a top bar from layout_topbar_ with an optional left icon, a left title and two right icon
 * buttons, driven by MyTopbar XML attributes. initView reads the attributes and hides each element
 * whose attribute is absent. It then adds the inflated layout so it fills this view, and sets
 * either a transparent background with white title text or a solid color. After construction,
 * callers attach click handlers through setLeftBarClickListener and the right-icon methods, and
 * toggle the new-message marker with setMessageNew.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.R;

public class MyTopbar extends LinearLayout {


    private View rootView;
    private LayoutInflater inflater;
    private boolean transparent;
    private int color;
    private ImageButton ibLeftIcon;
    private TextView tvLeftTitle;
    private ImageButton ibRightIcon1;
    private ImageButton ibRightIcon2;
    private View messageNewIcon;
    private Drawable leftIcon;
    private Drawable rightIcon1;
    private Drawable rightIcon2;
    private String leftText;
    private LinearLayout llLeft;

    public MyTopbar(Context context) {
        this(context, null);
    }

    public MyTopbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTopbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTopbar);
        transparent = a.getBoolean(R.styleable.MyTopbar_mytopbar_transparent, false);
        // Falls back to the themeColor resource when mytopbar_color isn't set. The color is only
        // used when the bar isn't transparent.
        color = a.getColor(R.styleable.MyTopbar_mytopbar_color, getResources().getColor(R.color.themeColor));
        leftIcon = a.getDrawable(R.styleable.MyTopbar_mytopbar_left_icon);
        rightIcon1 = a.getDrawable(R.styleable.MyTopbar_mytopbar_right_icon1);
        rightIcon2 = a.getDrawable(R.styleable.MyTopbar_mytopbar_right_icon2);
        leftText = a.getString(R.styleable.MyTopbar_mytopbar_left_text);
        a.recycle();


        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_topbar_, null);

        ibLeftIcon = rootView.findViewById(R.id.topbar_left_icon);
        tvLeftTitle = rootView.findViewById(R.id.topbar_left_title);
        ibRightIcon1 = rootView.findViewById(R.id.topbar_right_icon1);
        ibRightIcon2 = rootView.findViewById(R.id.topbar_right_icon2);
        messageNewIcon = rootView.findViewById(R.id.iv_message_new);
        llLeft = rootView.findViewById(R.id.ll_left_);

        // An absent or empty left text hides the title with GONE, so it takes no space.
        if (TextUtils.isEmpty(leftText)) {
            tvLeftTitle.setVisibility(View.GONE);
        } else {
            tvLeftTitle.setVisibility(View.VISIBLE);
            tvLeftTitle.setText(leftText);
        }

        // When a drawable attribute is missing, its button stays GONE; when it is present, the
        // button is shown with that image.
        if (leftIcon == null) {
            ibLeftIcon.setVisibility(View.GONE);
        } else {
            ibLeftIcon.setVisibility(View.VISIBLE);
            ibLeftIcon.setImageDrawable(leftIcon);
        }

        if (rightIcon1 == null) {
            ibRightIcon1.setVisibility(View.GONE);
        } else {
            ibRightIcon1.setVisibility(View.VISIBLE);
            ibRightIcon1.setImageDrawable(rightIcon1);
        }

        if (rightIcon2 == null) {
            ibRightIcon2.setVisibility(View.GONE);
        } else {
            ibRightIcon2.setVisibility(View.VISIBLE);
            ibRightIcon2.setImageDrawable(rightIcon2);
        }


        // Both -1 values are MATCH_PARENT, so the inflated bar fills this view's width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        addView(rootView, params);

        if (transparent) {
            // The value 0x0000 has alpha zero, which gives a fully transparent bar. The title
            // turns white instead of keeping its layout color.
            setBackgroundColor(0x0000);
            tvLeftTitle.setTextColor(getResources().getColor(R.color.white));
        } else {
            setBackgroundColor(color);
        }
    }

    public void setMessageNew(boolean isNew) {
        // Uses INVISIBLE rather than GONE, so the marker keeps its space and hiding it doesn't
        // shift nearby views.
        messageNewIcon.setVisibility(isNew ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The button is always made visible, even if it was hidden for lack of an XML icon, and a null
     * icon leaves the button empty. The null check skips all of this when topbar_right_icon1
     * wasn't found in the layout.
     */
    public void configureRightIcon1(Drawable icon, View.OnClickListener listener) {
        if (ibRightIcon1 != null) {
            ibRightIcon1.setImageDrawable(icon);
            ibRightIcon1.setVisibility(View.VISIBLE);
            ibRightIcon1.setOnClickListener(listener);
        }
    }

    /**
     * Reuses the drawable from mytopbar_right_icon1. If that attribute is absent, the button
     * becomes visible with no image.
     */
    public void setRightIcon1(View.OnClickListener listener) {
        configureRightIcon1(rightIcon1, listener);
    }

    public void configureRightIcon2(Drawable icon, View.OnClickListener listener) {
        if (ibRightIcon2 != null) {
            ibRightIcon2.setImageDrawable(icon);
            ibRightIcon2.setVisibility(View.VISIBLE);
            ibRightIcon2.setOnClickListener(listener);
        }
    }

    /**
     * Works the same way for the second button, using mytopbar_right_icon2.
     */
    public void setRightIcon2(View.OnClickListener listener) {
        configureRightIcon2(rightIcon2, listener);
    }

    public void setLeftBarClickListener(View.OnClickListener listener) {
        // The listener goes on the ll_left_ container rather than on the left icon button.
        llLeft.setOnClickListener(listener);
    }

}
