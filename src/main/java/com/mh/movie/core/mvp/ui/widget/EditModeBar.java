/*
 * Draws a horizontal two-button bar and links it to a BaseRecyclerAdapter. attach inserts the bar
 * into a container, relabels the buttons whenever the adapter reports a selection change, and
 * wires select-all and delete. show and hide toggle the bar's visibility together with the
 * adapter's manage mode. attach must come before show, since the adapter reference is set there.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.mvp.ui.adapter.BaseRecyclerAdapter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Bottom bar of the list edit mode ("全选" / "删除 (n)"), added below the list content. While shown
 * the adapter is in manage mode; "删除" hands the selected rows to the listener.
 */
public class EditModeBar<T> extends LinearLayout {
    private final TextView selectAllView;
    private final TextView deleteView;
    private BaseRecyclerAdapter<T> adapter;

    public EditModeBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Converts 48 dp to pixels for this display.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        selectAllView = buildButton(context, "全选");
        deleteView = buildButton(context, "删除");
        // Width 0 with weight 1 splits the width equally between the two buttons.
        addView(selectAllView, new LayoutParams(0, height, 1f));
        addView(deleteView, new LayoutParams(0, height, 1f));
        // Hidden until show is called.
        setVisibility(GONE);
    }

    private static TextView buildButton(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        return view;
    }

    /** Adds the bar at the bottom of container and ties it to adapter's selection. */
    public void attach(ViewGroup container, BaseRecyclerAdapter<T> adapter, OnDeleteListener<T> listener) {
        this.adapter = adapter;
        // The bar is added only once, so calling attach again just rebinds the adapter and
        // listeners; a null container leaves it unattached.
        if (getParent() == null && container != null) {
            container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        adapter.setOnSelectionChangedListener((selected, total) -> {
            // For example, 3 of 10 selected gives "删除 (3)" and "全选", while 10 of 10 gives "取消全选";
            // an empty list never shows "取消全选".
            deleteView.setText(selected > 0 ? "删除 (" + selected + ")" : "删除");
            selectAllView.setText(total > 0 && selected == total ? "取消全选" : "全选");
        });
        selectAllView.setOnClickListener(v -> adapter.selectAll());
        deleteView.setOnClickListener(v -> {
            // The listener gets a copy of the selection, so changes to the adapter's map during
            // deletion do not affect it; an empty selection or a null listener means no call.
            Map<Integer, T> selected = new LinkedHashMap<>(adapter.getSelectedItems());
            if (!selected.isEmpty() && listener != null) listener.onDelete(selected.entrySet());
        });
    }

    public void show() {
        // Repeated calls do nothing, so the adapter's manage mode is set only on a real change.
        if (isShowing()) return;
        setVisibility(VISIBLE);
        if (adapter != null) adapter.setManageMode(true);
    }

    public void hide() {
        if (!isShowing()) return;
        setVisibility(GONE);
        if (adapter != null) adapter.setManageMode(false);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public interface OnDeleteListener<T> {
        void onDelete(Set<Map.Entry<Integer, T>> selected);
    }
}
