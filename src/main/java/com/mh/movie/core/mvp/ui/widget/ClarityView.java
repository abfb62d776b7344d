/*
 * Shows a full-size overlay from dialog_clarity_land that lists clarity options in a RecyclerView
 * backed by ClarityAdapter. Tapping the overlay background or its close icon hides the view.
 * Tapping an item reports its position to the OnChoiceListener, as described below. Options arrive
 * through setData, which forwards them to the adapter at any time after construction.
 */
package com.mh.movie.core.mvp.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.adapter.ClarityAdapter;

import java.util.List;

public class ClarityView extends LinearLayout {
    View dialogView;
    ClarityAdapter adapter;
    RecyclerView recyclerView;
    List clarities;
    private OnChoiceListener choiceListener;

    public void setOnChoiceCallback(OnChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public ClarityView(Context context) {
        this(context, null);
    }

    public ClarityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClarityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order is fixed: setupRecycler needs recyclerView from initView, and bindData needs
        // the adapter created by setupRecycler.
        initView();
        setupRecycler();
        bindData();
    }

    private void initView() {
        dialogView = inflate(getContext(), R.layout.dialog_clarity_land, null);
        dialogView.setOnClickListener(view -> {
            setVisibility(GONE);
        });
        // -1 is MATCH_PARENT, so both the overlay and this view fill their parent, and setGravity
        // centres the children.
        dialogView.setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, -1));
        setLayoutParams(new LinearLayoutCompat.LayoutParams(-1, -1));
        setGravity(Gravity.CENTER);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler_view);
        dialogView.findViewById(R.id.iv_clarity_close).setOnClickListener(view -> {
            setVisibility(GONE);
        });
        addView(dialogView);
    }

    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClarityAdapter();
        recyclerView.setAdapter(adapter);
        // A choice fires only when isChecked is false and a listener is set. Otherwise the tap is
        // ignored and the overlay stays open.
        adapter.setOnItemClickListener((position, isChecked) -> {
            if (choiceListener != null && !isChecked) {
                setVisibility(GONE);
                choiceListener.onChoice(position);
            }
        });
    }

    private void bindData() {
        if (clarities != null) {
            adapter.setData(clarities);
        }
    }

    public void setData(List clarities) {
        this.clarities = clarities;
        // adapter is non-null once construction finishes, so a new list reaches it at once.
        if (adapter != null)
            adapter.setData(clarities);
    }

    public interface OnChoiceListener {
        void onChoice(int position);
    }
}
