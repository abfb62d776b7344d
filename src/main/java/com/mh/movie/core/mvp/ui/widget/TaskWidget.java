/*
 * Displays one task row inflated from widget_task, with an image, a title, a finished marker, a
 * money text, an action button, a description and a divider. Initial values come from the
 * TaskWidget XML attributes and reach the child views in onFinishInflate. Each setter stores its
 * value and updates the matching view at once. A tap on the action view goes to an optional
 * listener, together with the position given through setPosition, so list code can tell which row
 * fired.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.R;

/**
 * 任务item
 */
public class TaskWidget extends LinearLayout {
    private ImageView taskImage;
    private TextView titleView;
    private TextView finishView, moneyView, actionView, descView;
    private View lineView, contentView;
    /**
     * Both flags default to true, so the action button and the divider show unless a setter turns
     * them off. No XML attribute sets them.
     */
    private boolean actionVisible = true;
    private boolean lineVisible = true;
    private boolean finished;
    private int imageId;
    private String titleText, moneyText, actionText, taskDesc;
    /**
     * Row index passed back in onActionClick. It stays 0 until setPosition is called.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    private OnActionClickListener actionClickListener;

    public TaskWidget(Context context) {
        this(context, null);
    }

    public TaskWidget(Context context,
                      @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskWidget(Context context,
                      @Nullable AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute values are only cached here. They reach the views in onFinishInflate, which
        // the framework calls after inflating the widget from XML, so a widget built in code shows
        // values only through the setters.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TaskWidget);
        // -1 is the fallback when no taskImg attribute is given.
        imageId = ta.getResourceId(R.styleable.TaskWidget_taskImg, -1);
        titleText = ta.getString(R.styleable.TaskWidget_titleText);
        moneyText = ta.getString(R.styleable.TaskWidget_moneyText);
        actionText = ta.getString(R.styleable.TaskWidget_actionText);
        taskDesc = ta.getString(R.styleable.TaskWidget_taskDesc);
        finished = ta.getBoolean(R.styleable.TaskWidget_isFinish, false);
        initView();
    }

    private void initView() {
        // Clears any existing children so the inflated row is the only child.
        removeAllViews();
        contentView = inflate(getContext(), R.layout.widget_task, null);
        addView(contentView);
        taskImage = contentView.findViewById(R.id.iv_task_img);
        titleView = contentView.findViewById(R.id.tv_task_title);
        finishView = contentView.findViewById(R.id.tv_task_finish);
        moneyView = contentView.findViewById(R.id.tv_task_money);
        actionView = contentView.findViewById(R.id.tv_task_action);
        descView = contentView.findViewById(R.id.tv_task_desc);
        lineView = contentView.findViewById(R.id.v_line);
        // The listener is read at click time, so setOnActionClickListener works whether it is
        // called before or after inflation. With no listener set, the tap is ignored.
        actionView.setOnClickListener(v -> {
            if (actionClickListener != null) actionClickListener.onActionClick(position);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        taskImage.setImageResource(imageId);
        titleView.setText(titleText);
        // INVISIBLE rather than GONE keeps the hidden view's space, so the row keeps the same
        // layout whether or not the marker shows.
        finishView.setVisibility(finished ? VISIBLE : INVISIBLE);
        moneyView.setText(moneyText);
        actionView.setText(actionText);
        descView.setText(taskDesc);
        actionView.setVisibility(actionVisible ? VISIBLE : INVISIBLE);
        lineView.setVisibility(lineVisible ? VISIBLE : INVISIBLE);
    }

    public void setActionVisible(boolean show) {
        // The flag is stored as well as applied, so onFinishInflate applies the latest value
        // rather than the default.
        actionVisible = show;
        if (actionView != null) actionView.setVisibility(actionVisible ? VISIBLE : INVISIBLE);
    }

    public void setLineCanShow(boolean toShow) {
        lineVisible = toShow;
        if (lineView != null) lineView.setVisibility(toShow ? VISIBLE : INVISIBLE);
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
        if (taskImage != null) taskImage.setImageResource(imageId);
    }

    public void setTitle(String title) {
        this.titleText = title;
        if (titleView != null) titleView.setText(title);
    }

    public void setMoneyStr(String money) {
        this.moneyText = money;
        if (moneyView != null) moneyView.setText(money);
    }

    public void setActionStr(String action) {
        this.actionText = action;
        if (actionView != null) actionView.setText(action);
    }

    public void setTaskDesc(String desc) {
        this.taskDesc = desc;
        if (descView != null) descView.setText(desc);
    }

    public void setFinish(boolean finish) {
        this.finished = finish;
        // Toggles the marker between VISIBLE and INVISIBLE, the same way onFinishInflate does.
        if (finishView != null) finishView.setVisibility(this.finished ? VISIBLE:INVISIBLE);
    }

    public interface OnActionClickListener {
        void onActionClick(int position);
    }
}
