/*
 * Floating panel shown during viewing. It displays a watched-film count and a video type, with a
 * close button that hides it and a share button reported to a ShareCallback.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;

/**
 * 观影分享悬浮窗口
 */

public class VideoWatchShareView extends BasePlayerFrameLayout {

    private ImageView closeButton;
    private TextView filmCountText;
    private ImageView shareButton;

    private TextView typeText;

    /**
     * Set through setCallback and kept apart from the inherited dialogCallback; share taps do
     * nothing while it is null.
     */
    private ShareCallback callback;

    @Override
    protected int getViewForRes() {
        return R.layout.view_video_watch_share;
    }

    public VideoWatchShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();

        closeButton = contentView.findViewById(R.id.iv_video_watch_share_close);
        filmCountText = contentView.findViewById(R.id.tv_video_watch_film_count);
        shareButton = contentView.findViewById(R.id.iv_video_watch_share);
        typeText = contentView.findViewById(R.id.tv_video_watch_share_video_type);

        closeButton.setOnClickListener(this::onClick);
        shareButton.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        int id_ = v.getId();

        if (id_ == R.id.iv_video_watch_share_close) {
            hide();

        } else if (id_ == R.id.iv_video_watch_share) {
            if (callback != null && callback instanceof ShareCallback) {
                callback.onShareClick();
            }

        }
    }

    public void setWatchFilmCount(int count) {
        // The count is shown as plain decimal text, so 12 appears as "12".
        filmCountText.setText(String.valueOf(count));
    }

    public void setVideoType(String type) {
        // A null or empty type leaves the previous text in place. Otherwise a leading space is
        // added, so "movie" shows as " movie".
        if (TextUtils.isEmpty(type)) {
            return;
        }
        typeText.setText(" " + type);
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Extends PlayerDialogCallback, so the same object can also be given to
     * setPlayerDialogCallback.
     */
    public interface ShareCallback extends PlayerDialogCallback {
        void onShareClick();
    }
}
