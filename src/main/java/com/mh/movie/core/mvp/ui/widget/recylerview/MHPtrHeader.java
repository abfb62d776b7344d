package com.mh.movie.core.mvp.ui.widget.recylerview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header. The title scales and fades with the pull, and the logo's frame animation
 * runs during a refresh.
 */
public class MHPtrHeader extends FrameLayout implements PtrUIHandler {
    private TextView titleView;
    private ImageView logoView;
    private View headerView;

    public MHPtrHeader(Context context) {
        super(context);
        initView();
    }

    public MHPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        headerView = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_head, this);
        titleView = headerView.findViewById(R.id.tv_fresh);
        logoView = headerView.findViewById(R.id.logo);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        titleView.setText("下拉松手刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        titleView.setText("下拉松手刷新");

    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        titleView.setText("帮您更新数据...");
        ((AnimationDrawable) logoView.getDrawable()).start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        ((AnimationDrawable) logoView.getDrawable()).stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

        // Capped at 1 so the title never goes past full size or full opacity.
        float scale = Math.min(1, ptrIndicator.getCurrentPercent());

        // status 2: pulling, not yet refreshing
        if (status == 2) {
            // The same value drives alpha and both scale axes, so the title fades and grows
            // evenly.
            titleView.setAlpha(scale);
            titleView.setScaleX(scale);
            titleView.setScaleY(scale);
            invalidate();
        }
    }
}
