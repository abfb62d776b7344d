/*
 * Guide overlay for the danmu feature: the close view hides the panel, and a tap on the guide
 * image is reported to a DanmuGuideCallback.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mh.movie.core.R;

public class VideoDanmuGuideView extends BasePlayerFrameLayout {

    private View closeView;
    private ImageView guideImage;

    /**
     * Set only through setCallback and kept apart from the inherited dialogCallback, so
     * setPlayerDialogCallback never reaches onGuideClick.
     */
    private DanmuGuideCallback danmuCallback;

    @Override
    protected int getViewForRes() {
        return R.layout.view_video_danmu_guide;
    }

    public VideoDanmuGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();

        closeView = contentView.findViewById(R.id.v_video_danmu_guide_close);
        guideImage = contentView.findViewById(R.id.iv_video_danmu_guide);

        closeView.setOnClickListener(this::onClick);
        guideImage.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        int id_ = view.getId();
        // A tap on the image with no callback set does nothing, and taps on any other id are
        // ignored.
        if (id_ == R.id.v_video_danmu_guide_close) {
            hide();

        } else if (id_ == R.id.iv_video_danmu_guide) {
            if (danmuCallback != null && danmuCallback instanceof DanmuGuideCallback) {
                danmuCallback.onGuideClick();
            }

        }
    }

    public void setCallback(DanmuGuideCallback callback) {
        danmuCallback = callback;
    }

    /**
     * Extends PlayerDialogCallback, so the same implementation can also be passed to
     * setPlayerDialogCallback.
     */
    public interface DanmuGuideCallback extends PlayerDialogCallback {
        void onGuideClick();
    }
}
