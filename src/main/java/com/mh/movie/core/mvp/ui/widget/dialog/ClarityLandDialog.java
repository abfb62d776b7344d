/*
 * Full-screen, heavily dimmed dialog that lists clarity options in a vertical RecyclerView backed
 * by ClarityAdapter. onCreate sets the layout and window, finds the list and the close icon,
 * attaches a new adapter and then passes dataList to it if the list is present. The close icon is
 * routed through onClick to dismiss.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.adapter.ClarityAdapter;

import java.util.List;

/**
 * <pre>
 *     desc  : 视频清晰度切换对话框-横屏版
 * </pre>
 */

public class ClarityLandDialog<T> extends Dialog implements View.OnClickListener {

    private RecyclerView recyclerView;

    ClarityAdapter adapter;

    /**
     * Items given to the adapter during onCreate; fillData passes them on only when the list is
     * non-null.
     */
    List<T> dataList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clarity_land);
        applyWindowLayout();
        initViews();
        setupRecyclerView();
        // Must follow setupRecyclerView, which creates the adapter that fillData writes to.
        fillData();
    }

    public void applyWindowLayout() {
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // Darkens the content behind the dialog at 0.8 on the 0-to-1 dim scale.
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        findViewById(R.id.iv_clarity_close).setOnClickListener(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClarityAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void fillData() {
        if (dataList != null) {
            adapter.setData(dataList);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the close icon is registered with this listener, and it dismisses the dialog.
        if (id == R.id.iv_clarity_close) {
            this.dismiss();
        }
    }

    protected ClarityLandDialog() {
        super(null);
    }

    public ClarityLandDialog(Context context) {
        super(context);
    }
}
