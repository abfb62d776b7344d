/*
 * A full-window dialog that holds a horizontal pager list and a ten-column grid, closed by a close
 * icon. onCreate inflates dialog_tv_part_land, sizes the window, looks up the views, then attaches
 * layout managers and the two adapter fields. The adapters are read only at that moment, so
 * callers must assign these package-visible fields before the dialog is first shown. reserved()
 * runs last in creation and does nothing.
 */
package com.mh.movie.core.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;

public class TvPartLandDialog extends Dialog {
    ListAdapter pagerAdapter;
    ListAdapter partAdapter;
    private RecyclerView pagerView;
    private RecyclerView partView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tv_part_land);
        configureWindow();
        initViews();
        setupRecyclerViews();
        reserved();
    }

    public void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // 0.8 sets how strongly the content behind the window is darkened, on a scale from 0 to 1.
        params.dimAmount = 0.8F;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    public void initViews() {
        pagerView = findViewById(R.id.recycler_view_pager);
        partView = findViewById(R.id.recycler_view_tv_part);
        findViewById(R.id.iv_clarity_close).setOnClickListener(v -> {
            TvPartLandDialog.this.dismiss();
        });
    }

    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        pagerView.setLayoutManager(layoutManager);
        // A null pagerAdapter is accepted by setAdapter and simply leaves the list empty.
        pagerView.setAdapter(pagerAdapter);
        // Ten columns per row: with 25 parts, the rows hold items 1 to 10, 11 to 20 and 21 to 25.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 10);
        partView.setLayoutManager(gridLayoutManager);
        partView.setAdapter(partAdapter);
    }

    private void reserved() {

    }

    public TvPartLandDialog(Context context) {
        // Uses the default dialog theme, not Dialog_FS like most dialogs in this package.
        super(context);
    }
}
