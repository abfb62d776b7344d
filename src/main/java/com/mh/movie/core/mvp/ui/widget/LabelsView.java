/*
 * Builds one TextView label per data item and flows the labels left to right with an 8dp gap,
 * starting a new line when the next label would overflow. onMeasure wraps against the measure
 * spec, stops at maxLine and keeps the result in exceeded. onLayout repeats the wrap against its
 * real bounds, collapses labels past maxLine, then reports exceeded to the lines callback.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Flow of text labels wrapping onto at most maxLine lines (labels past the last line are not
 * shown). Each label's text comes from a provider; a tap reports the label, its data and index.
 * After each layout the lines callback tells whether the labels needed more lines than shown.
 */
public class LabelsView extends ViewGroup {
    /**
     * Kept in the same order as the child views, so a label's position indexes its data item.
     */
    private final List<Object> labelData = new ArrayList<>();
    private int maxLine = Integer.MAX_VALUE;
    private final int spacing;
    private OnLabelClickListener<?> clickListener;
    private OnLinesCallBack linesCallBack;
    private boolean exceeded;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp in pixels, used for the gap between labels and between lines and to derive label
        // padding (16dp at the sides, 4dp top and bottom).
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public <T> void setLabels(List<T> data, LabelTextProvider<T> provider) {
        // Old labels and their data are dropped together so labelData stays aligned with child
        // indexes; a null list leaves the view empty.
        removeAllViews();
        labelData.clear();
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            T item = data.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setPadding(spacing * 2, spacing / 2, spacing * 2, spacing / 2);
            label.setText(provider.getLabelText(label, i, item));
            final int position = i;
            label.setOnClickListener(v -> onLabelClicked((TextView) v, position));
            labelData.add(item);
            addView(label);
        }
    }

    @SuppressWarnings("unchecked")
    private void onLabelClicked(TextView label, int position) {
        // The unchecked cast means the listener must be typed for the same item type as the list
        // passed to setLabels, or the call fails with a ClassCastException.
        if (clickListener != null) ((OnLabelClickListener<Object>) clickListener).onLabelClick(label, labelData.get(position), position);
    }

    public void setMaxLine(int maxLine) {
        // Zero or a negative value means no line limit.
        this.maxLine = maxLine <= 0 ? Integer.MAX_VALUE : maxLine;
        requestLayout();
    }

    public void setOnLabelClickListener(OnLabelClickListener<?> listener) {
        this.clickListener = listener;
    }

    public void setOnLinesCallBack(OnLinesCallBack callBack) {
        this.linesCallBack = callBack;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width bound nothing ever wraps, so all labels share one line.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int lines = getChildCount() > 0 ? 1 : 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        boolean over = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // A label wraps only when its line already holds something, so a label wider than the
            // row still gets a line of its own. With maxWidth 300 and spacing 8, widths 120 and
            // 120 share a line at 248; a 100 would need 356, so it starts line two.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                lines++;
                if (lines > maxLine) {
                    over = true;
                    // Measuring stops at the first line past maxLine; that line's height is never
                    // added, so the measured height covers only the allowed lines.
                    break;
                }
                height += lineHeight + spacing;
                widest = Math.max(widest, lineWidth);
                lineWidth = w;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
        }
        height += lineHeight;
        widest = Math.max(widest, lineWidth);
        exceeded = over;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int line = 1;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x - getPaddingLeft() + w > maxWidth) {
                line++;
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (line > maxLine) {
                // Labels on lines past maxLine get an empty frame at the origin, so they draw
                // nothing and take no space.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        // Runs on every layout pass, so the callback can fire repeatedly with the same value.
        if (linesCallBack != null) linesCallBack.onLinesChanged(exceeded);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener<T> {
        void onLabelClick(TextView label, T data, int position);
    }

    /** Whether the labels need more lines than maxLine. */
    public interface OnLinesCallBack {
        void onLinesChanged(boolean exceedsMaxLine);
    }
}
