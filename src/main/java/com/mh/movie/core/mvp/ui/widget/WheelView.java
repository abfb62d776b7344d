/*
 * Builds every row as a TextView inside one vertical LinearLayout: offset blank rows, one row per
 * item, then offset blank rows, so item i is centred when the scroll position is i * itemHeight.
 * Scrolling moves selectedIndex and the row colours as it goes. Lifting the finger starts a loop
 * that waits for the scroll to stand still, then snaps and reports. The rows are rebuilt whenever
 * offset, the items or the listener change, because row texts come from the listener's
 * getItemText.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: offset empty rows above and below the items (so 2 * offset + 1 rows
 * show), the row in the middle is the selection. When a scroll ends the wheel snaps to a row and
 * tells the listener the index and item; setItems selects the first item and reports it.
 */
public class WheelView extends ScrollView {
    /**
     * Holds all rows: children 0 to offset - 1 are blank, so item i is child i + offset.
     */
    private final LinearLayout container;
    private final List<Object> items = new ArrayList<>();
    private final int itemHeight;
    private int offset = 1;
    private int selectedIndex;
    /**
     * Scroll position seen by the previous snap check; snap compares against it to tell whether a
     * fling is still moving.
     */
    private int lastScrollY;
    private OnWheelViewListener<?> listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        // Row height is 40 dp turned into pixels once; at a density of 2.0 that is 80 px, and
        // every row, height and scroll calculation uses it.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Empty rows shown above and below the selection. */
    public void setOffset(int offset) {
        // A negative offset is clamped to 0, which leaves no blank rows; rebuild then redraws the
        // padding and resizes the height.
        this.offset = Math.max(0, offset);
        rebuild();
    }

    /** Fixes the wheel's width in pixels. */
    public void setWidth(int width) {
        // Before the view has layout params the height is set here to 2 * offset + 1 rows: offset
        // 1 with 80 px rows gives 240 px. Existing params keep their height, which rebuild sets.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            setLayoutParams(new ViewGroup.LayoutParams(width, (2 * offset + 1) * itemHeight));
        } else {
            lp.width = width;
            setLayoutParams(lp);
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener<?> listener) {
        this.listener = listener;
        // Rebuilt because row texts come from the listener; items set before any listener show
        // String.valueOf text until this runs.
        rebuild();
    }

    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        // Any new list starts at its first item and at the top. notifySelected then reports index
        // 0, but reports nothing for an empty list, because 0 is not below size 0.
        selectedIndex = 0;
        rebuild();
        scrollTo(0, 0);
        notifySelected();
    }

    /** Scrolls to the item at index and reports it. */
    public void setSelection(int index) {
        // Out-of-range indexes, including any index on an empty list, are ignored without a
        // report.
        if (index < 0 || index >= items.size()) return;
        selectedIndex = index;
        // scrollTo also fires onScrollChanged, which derives the same index from the new position.
        scrollTo(0, index * itemHeight);
        highlight();
        notifySelected();
    }

    @SuppressWarnings("unchecked")
    private String textOf(Object item) {
        // The listener's type parameter is unchecked here, so the items must be of the type its
        // getItemText accepts, or the cast fails when the rows are built.
        if (listener != null) return ((OnWheelViewListener<Object>) listener).getItemText(item);
        return String.valueOf(item);
    }

    private void rebuild() {
        container.removeAllViews();
        for (int i = 0; i < offset; i++) container.addView(row(""));
        for (Object item : items) container.addView(row(textOf(item)));
        for (int i = 0; i < offset; i++) container.addView(row(""));
        // Height is only applied once layout params exist; before that setWidth creates params
        // that carry it.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = (2 * offset + 1) * itemHeight;
            setLayoutParams(lp);
        }
        highlight();
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        return view;
    }

    private void highlight() {
        for (int i = 0; i < items.size(); i++) {
            // The i + offset step skips the leading blank rows so colours land on item rows.
            TextView view = (TextView) container.getChildAt(i + offset);
            if (view != null) view.setTextColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scroll top divided by row height, rounded to the nearest row: with 80 px rows, t = 130
        // gives 1.625, which becomes row 2. The blank rows above mean the row at that scroll
        // position sits in the middle.
        int index = Math.round(t / (float) itemHeight);
        // Clamped to the last item; on an empty list min gives -1 and max lifts it to 0.
        index = Math.max(0, Math.min(index, items.size() - 1));
        if (index != selectedIndex && index >= 0) {
            selectedIndex = index;
            highlight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // Only release or cancel starts the snap loop; a fling keeps scrolling after ACTION_UP, so
        // the first check waits 200 ms.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            postDelayed(this::snap, 200);
        }
        return handled;
    }

    /** Waits until a fling has stopped (the scroll stands still for 200 ms), then snaps. */
    private void snap() {
        // With no items there is nothing to snap to and nothing is reported.
        if (items.isEmpty()) return;
        if (getScrollY() != lastScrollY) {
            lastScrollY = getScrollY();
            postDelayed(this::snap, 200);
            return;
        }
        // smoothScrollTo aligns the selected row exactly, and the listener hears about a drag or
        // fling only here, once it has stopped.
        smoothScrollTo(0, selectedIndex * itemHeight);
        notifySelected();
    }

    @SuppressWarnings("unchecked")
    private void notifySelected() {
        // The size check keeps items.get from running on an empty list.
        if (listener != null && selectedIndex < items.size()) {
            ((OnWheelViewListener<Object>) listener).onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    /**
     * getItemText labels the rows; onSelected is called from setItems, setSelection and snap.
     */
    public interface OnWheelViewListener<T> {
        void onSelected(int selectedIndex, T item);

        String getItemText(T item);
    }
}
