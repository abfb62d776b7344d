/*
 * Draws group title bars in a vertical RecyclerView. getItemOffsets reserves titleHeight above
 * each row whose adapter position is a key of titleMap, and onDraw paints that row's title into
 * the gap. onDrawOver then paints, over the rows at the top of the list, the title of the group
 * that holds the first visible row. currentTitle keeps the last pinned title, so the listener
 * hears only of changes. setTitleMap and setTitleHeight take effect on the next layout and draw.
 */
package com.mh.movie.core.mvp.ui.widget.recylerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Group titles of a vertical list: the title map gives the adapter position where each group
 * starts and its title; a title bar is drawn above that row and the current group's title stays
 * pinned on top. When the pinned title changes the listener is told. A background colour, text
 * size or left padding of 0 takes the default (light grey, 14sp, 15dp).
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float paddingLeft;
    private final Rect bounds = new Rect();
    private Map<Integer, String> titleMap = new HashMap<>();
    private int titleHeight;
    private OnTitleChangeListener listener;
    private String currentTitle;

    public TitleItemDecoration(Context context, int backgroundColor, float textSize, float paddingLeft) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        // 0 means unset here, so fully transparent black cannot be chosen; it gives light grey
        // instead.
        bgPaint.setColor(backgroundColor != 0 ? backgroundColor : Color.parseColor("#FFF2F2F2"));
        textPaint.setColor(Color.parseColor("#FF666666"));
        // Sizes are in pixels: 14 times the font-scaled density, e.g. 14 * 3.0 = 42 px.
        textPaint.setTextSize(textSize > 0 ? textSize : 14 * scaled);
        this.paddingLeft = paddingLeft > 0 ? paddingLeft : 15 * density;
        // The bar is 20dp tall by default, e.g. 60 px at density 3.
        titleHeight = (int) (20 * density);
    }

    public void setTitleMap(Map<Integer, String> titleMap) {
        // Null becomes an empty map, so lookups never meet a null map. The given map itself is
        // kept, so later changes to it show on the next layout.
        this.titleMap = titleMap == null ? new HashMap<>() : titleMap;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setOnTitleChangeListener(OnTitleChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, titleMap.containsKey(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String title = titleMap.get(position);
            // The bar fills the gap reserved by getItemOffsets, from titleHeight above the row's
            // top down to that top.
            if (title != null) drawTitle(c, parent, child.getTop() - titleHeight, title);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // findFirstVisibleItemPosition needs a LinearLayoutManager or a subclass of it; any other
        // manager gets no pinned title.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // A negative value comes back when no row is visible, e.g. for an empty list.
        if (first < 0) return;
        String title = titleFor(first);
        // Null when no group starts at or before the first visible row; then nothing is pinned and
        // the listener is not called.
        if (title == null) return;
        drawTitle(c, parent, 0, title);
        // Compared with the last pinned title, so the listener fires once per change and not on
        // every frame. The first title always counts as a change because currentTitle starts null.
        if (!title.equals(currentTitle)) {
            currentTitle = title;
            if (listener != null) listener.onTitleChanged(title);
        }
    }

    /** Title of the group that position belongs to. */
    private String titleFor(int position) {
        // Walks back to the nearest group start. With starts at 0 and 8, position 12 checks 12,
        // 11, 10 and 9, then returns the title at 8. The cost grows with the distance back.
        for (int p = position; p >= 0; p--) {
            String title = titleMap.get(p);
            if (title != null) return title;
        }
        return null;
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String title) {
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, bgPaint);
        textPaint.getTextBounds(title, 0, title.length(), bounds);
        // The baseline is placed so the text bounds are centred in the bar: with a 60 px bar and
        // text 30 px high, the baseline is at top + 30 + 15.
        c.drawText(title, parent.getPaddingLeft() + paddingLeft, top + titleHeight / 2f + bounds.height() / 2f, textPaint);
    }

    public interface OnTitleChangeListener {
        void onTitleChanged(String title);
    }
}
