/*
 * Builds a title bar from the Topbar XML attributes: a centred title plus a left and a right slot,
 * each showing either an icon or a text. The bar is inflated from layout_topbar_normal and added
 * as the only child, filling this layout. All configuration happens once in the constructor, where
 * later steps override earlier ones for the same slot. With back_enable set, the left slot becomes
 * a back arrow that calls onBackPressed. The public methods change the title afterwards, attach
 * click listeners to whichever slot element is visible, and expose the slot views.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.R;

public class Topbar extends LinearLayout {

    /**
     * 进退按钮的显示
     */
    private boolean backEnable;
    /**
     * When true, the bar has no background colour and the slot texts use the theme colour instead
     * of white.
     */
    private boolean transparent;

    /**
     * 左右按钮可以显示图标或文字，但不能同时显示
     */
    private Drawable leftIcon;
    private Drawable rightIcon;

    private String leftText;
    private String rightText;
    private String titleText;

    /**
     * barColor falls back to themeColor and titleColor to white when the XML does not set them.
     */
    private int barColor;
    private int titleColor;

    private int height;

    private LayoutInflater inflater;
    private View rootView;

    private ImageView leftIconView;
    private ImageView rightIconView;
    private TextView leftTitle;
    private TextView rightTitle;
    private TextView titleView;

    private LinearLayout leftButton;
    private LinearLayout rightButton;

    public Topbar(Context context) {
        this(context, null);
    }

    /**
     * @param context
     * @param attrs   自定义属性attrs
     */
    public Topbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Topbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Topbar);
        backEnable = ta.getBoolean(R.styleable.Topbar_back_enable, false);
        transparent = ta.getBoolean(R.styleable.Topbar_topbar_transparent, false);
        barColor = ta.getColor(R.styleable.Topbar_topbar_color, getResources().getColor(R.color.themeColor));
        height = (int) ta.getDimension(R.styleable.Topbar_topbar_height, 40);

        leftIcon = ta.getDrawable(R.styleable.Topbar_left_icon);
        rightIcon = ta.getDrawable(R.styleable.Topbar_right_icon);

        leftText = ta.getString(R.styleable.Topbar_left_text);
        rightText = ta.getString(R.styleable.Topbar_right_text);
        titleText = ta.getString(R.styleable.Topbar_title);

        titleColor = ta.getColor(R.styleable.Topbar_title_color, Color.parseColor("#FFFFFF"));
        // Every attribute has been copied into fields before the array is recycled, since it
        // cannot be read afterwards.
        ta.recycle();

        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_topbar_normal, null);

        leftIconView = (ImageView) rootView.findViewById(R.id.topbar_left_icon);
        rightIconView = (ImageView) rootView.findViewById(R.id.topbar_right_icon);
        leftTitle = (TextView) rootView.findViewById(R.id.topbar_left_title);
        rightTitle = (TextView) rootView.findViewById(R.id.topbar_right_title);
        titleView = (TextView) rootView.findViewById(R.id.topbar_title);
        leftButton = (LinearLayout) rootView.findViewById(R.id.topbar_left_ll);
        rightButton = (LinearLayout) rootView.findViewById(R.id.topbar_right_ll);

        // An empty or missing title leaves the layout's own text and colour in place, so
        // title_color on its own has no effect.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
            titleView.setTextColor(titleColor);
        }

        //是否有透明背景
        if (transparent) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            leftTitle.setTextColor(getResources().getColor(R.color.themeColor));
            rightTitle.setTextColor(getResources().getColor(R.color.themeColor));
        } else {
            rootView.setBackgroundColor(barColor);
            leftTitle.setTextColor(Color.parseColor("#FFFFFF"));
            rightTitle.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // The icon steps run before the text steps, so in one slot a non-empty text hides an icon
        // set just before. With both left_icon and left_text given, only the text shows.
        if (leftIcon == null) {
            leftIconView.setVisibility(GONE);
        } else {
            leftTitle.setVisibility(GONE);
            leftIconView.setVisibility(VISIBLE);
            leftIconView.setImageDrawable(leftIcon);
        }

        if (rightIcon == null) {
            rightIconView.setVisibility(GONE);
        } else {
            rightTitle.setVisibility(GONE);
            rightIconView.setVisibility(VISIBLE);
            rightIconView.setImageDrawable(rightIcon);
        }

        if (TextUtils.isEmpty(leftText)) {
            leftTitle.setVisibility(GONE);
        } else {
            leftIconView.setVisibility(GONE);
            leftTitle.setVisibility(VISIBLE);
            leftTitle.setText(leftText);
        }

        if (TextUtils.isEmpty(rightText)) {
            rightTitle.setVisibility(GONE);
        } else {
            rightIconView.setVisibility(GONE);
            rightTitle.setVisibility(VISIBLE);
            rightTitle.setText(rightText);
        }

        // This step runs last, so back_enable replaces any left text or left icon with the back
        // arrow and puts its own click handler on the whole left container.
        if (backEnable) {
            leftTitle.setVisibility(GONE);
            leftIconView.setVisibility(VISIBLE);
            leftIconView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_back));
            leftButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Relies on the view having been created with an Activity as its context. The
                    // cast throws otherwise.
                    Activity act = (Activity) context;
                    act.onBackPressed();
                }

            });
        }

        LayoutParams rootParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, rootParams);
    }

    public void setTitle(String title) {
        // Empty or null titles are ignored and the previous text stays. A new title is forced to
        // one line and cut with an ellipsis at the end.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setSingleLine(true);
            titleView.setSelected(true);
        }
    }

    public void setTitleColor(int color) {
        // The colour is applied only when the title already has text, so call setTitle first.
        if (TextUtils.isEmpty(titleView.getText().toString())) {
            return;
        } else
            titleView.setTextColor(color);

    }

    public void setRightBarClickListener(OnClickListener listener) {
        // The listener goes to the text view when the text is visible, otherwise to the whole
        // container when the icon is visible. If neither shows, the listener is dropped.
        // Visibility is checked at call time, so call this after the slot's content is set.
        if (rightTitle.getVisibility() == VISIBLE)
            rightTitle.setOnClickListener(listener);
        else if (rightIconView.getVisibility() == VISIBLE) {
            rightButton.setOnClickListener(listener);
        }
    }

    public void setLeftBarClickListener(OnClickListener listener) {
        // Same rule as the right slot. With back_enable, the left icon is visible, so a listener
        // set here replaces the back handler on the left container.
        if (leftTitle.getVisibility() == VISIBLE)
            leftTitle.setOnClickListener(listener);
        else if (leftIconView.getVisibility() == VISIBLE) {
            leftButton.setOnClickListener(listener);
        }
    }

    public TextView getRightTextView() {
        if (rightTitle != null)
            return rightTitle;
        else
            return null;
    }

    public TextView getLeftTextView() {
        if (leftTitle != null)
            return leftTitle;
        else
            return null;
    }

    public LinearLayout getRightButton() {
        if (rightButton != null)
            return rightButton;
        else
            return null;
    }

    public LinearLayout getLeftButton() {
        if (leftButton != null)
            return leftButton;
        else
            return null;
    }

    public String getTitle() {
        // Returns the title trimmed, or an empty string if the title view was not found in the
        // layout.
        if (titleView != null)
            return titleView.getText().toString().trim();
        else return "";
    }

    public void hideLeftIcon() {
        // INVISIBLE keeps the icon's space, so the title does not move. Any click listener on the
        // left container stays attached.
        if (leftIconView != null)
            leftIconView.setVisibility(View.INVISIBLE);
    }

}
