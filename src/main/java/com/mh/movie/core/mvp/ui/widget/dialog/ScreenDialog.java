/*
 * Abstract list picker that slides up from the bottom, with a title, a RecyclerView of rows and an
 * optional cancel bar. Subclasses decide how each row is bound (onBindItem) and what happens when
 * one is picked (onItemSelected). The title, items and cancel visibility can be set before or
 * after creation; the setters store them, and setupAdapter applies the stored values once the
 * views exist. Tapping a row records selectedPosition, rebinds every row so bindings can mark the
 * choice, and then reports the item.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.ScreenDialogHolder;
import com.raizlabs.android.dbflow.StringUtils;

import java.util.List;

public abstract class ScreenDialog<T> extends Dialog {
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayout cancelLayout;
    private TextView cancelView;
    private ListAdapter adapter;
    private List items;
    private String title;
    private boolean cancelVisible;
    /**
     * -1 means no row has been picked yet; subclasses can compare it with position in onBindItem
     * to mark the chosen row.
     */
    protected int selectedPosition = -1;

    public ScreenDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FS);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Makes the window full width and pins it to the bottom edge; touches outside the window
        // dismiss it.
        configureWindow();
        initViews();
        setupAdapter();
    }

    public void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous adapter passes each bind to the dialog's abstract onBindItem and casts
        // every item to T without a check, so items given to setItems must be of type T or the
        // cast fails when the row is bound.
        adapter = new ListAdapter(true) {
            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object itemData, int position) {
                bindHolder((ScreenDialogHolder) holder, (T) itemData, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return newHolder(parent);
            }

            public ScreenDialogHolder newHolder(ViewGroup parent) {
                // Runs on each row tap. The position is stored before notifyDataSetChanged so the
                // rebinds see the new selection; the item for the callback is then read from the
                // adapter's dataList at that position.
                return new ScreenDialogHolder(parent, R.layout.item_screen, position -> {
                    ScreenDialog.this.selectedPosition = position;
                    notifyDataSetChanged();
                    ScreenDialog.this.onItemSelected((T) dataList.get(position), position);
                });
            }

            protected void bindHolder(ScreenDialogHolder holder, T itemData, int position) {
                ScreenDialog.this.onBindItem(holder, itemData, position);
            }
        };
        recyclerView.setAdapter(adapter);
        cancelView.setOnClickListener(v -> ScreenDialog.this.dismiss());
        // Applies items that were set before onCreate; later calls to setItems go straight to the
        // adapter.
        if (items != null) {
            adapter.setData(items);
        }
        if (StringUtils.isNotNullOrEmpty(title)) {
            titleView.setText(title);
        }
        // INVISIBLE rather than GONE, so the bar keeps its space; it stays hidden unless
        // setCancelVisible(true) was called.
        cancelLayout.setVisibility(cancelVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setDialogTitle(String title) {
        this.title = title;
        // Unlike setupAdapter, this also writes null or empty titles to the view.
        if (titleView != null) titleView.setText(title);
    }

    public void setCancelVisible(boolean show) {
        this.cancelVisible = show;
        if (cancelLayout != null) cancelLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setItems(List items) {
        this.items = items;
        if (adapter != null) {
            adapter.setData(items);
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_dialog_title);
        recyclerView = findViewById(R.id.recycler_view);
        cancelLayout = findViewById(R.id.linear_dialog_cancel);
        cancelView = findViewById(R.id.rb_clarity_cancel);
    }

    /**
     * Called on every bind, including the full rebind after each selection.
     */
    protected abstract void onBindItem(ScreenDialogHolder holder, T item, int position);

    /**
     * Called after selectedPosition is updated; the dialog stays open unless the subclass
     * dismisses it.
     */
    public abstract void onItemSelected(T item, int position);
}
