/*
 * Overlay with two modes chosen by the caller. showTrial shows the close button, trial time, play
 * button and description and hides the full-purchase row; showFullPurchase does the reverse.
 * Button taps reach the inherited dialogCallback only when it is a JumpPlayCallback set through
 * setPlayerDialogCallback. Closing just hides the panel.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/**
 * 试看/全购窗口
 */

public class VideoJumpPlayView extends BasePlayerFrameLayout {

    private ImageView closeButton;
    private TextView timeText;
    private TextView playButton;
    private TextView descriptionText;

    private TextView minutesText;
    private TextView fullButton;

    /**
     * Written by showTrial and handed to onTryPlay; it stays 0 until showTrial has run.
     */
    private int tryWatchMillis;

    @Override
    protected int getViewForRes() {
        return R.layout.view_video_jump_play;
    }

    public VideoJumpPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();

        closeButton = contentView.findViewById(R.id.iv_video_jump_play_close);
        timeText = contentView.findViewById(R.id.tv_video_jump_play_time);
        playButton = contentView.findViewById(R.id.tv_video_jump_play);
        descriptionText = contentView.findViewById(R.id.tv_video_jump_play_description);
        minutesText = contentView.findViewById(R.id.tv_blu_ray_watch_minutes);
        fullButton = contentView.findViewById(R.id.tv_blu_ray_watch_full);

        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        fullButton.setOnClickListener(this);
    }

    public void showTrial(int tryWatchMinutes) {
        // The argument times 1000 is stored and formatted with CommonUtil.stringForTime for the
        // time label. For 5 this stores 5000, the same value later passed to onTryPlay.
        tryWatchMillis = tryWatchMinutes * 1000;

        closeButton.setVisibility(VISIBLE);
        timeText.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
        descriptionText.setVisibility(VISIBLE);

        minutesText.setVisibility(GONE);
        fullButton.setVisibility(GONE);

        timeText.setText(CommonUtil.stringForTime(tryWatchMillis));
    }

    public void showFullPurchase() {
        closeButton.setVisibility(GONE);
        timeText.setVisibility(GONE);
        playButton.setVisibility(GONE);
        descriptionText.setVisibility(GONE);

        minutesText.setVisibility(VISIBLE);
        fullButton.setVisibility(VISIBLE);
    }

    /**
     * A value of 0 leaves the current text unchanged, while 5 gives "试看5分钟，". Only minutesText
     * changes, and that view is visible in full-purchase mode.
     */
    public void setTryWatchTime(int minute) {
        if (minute == 0) {
            return;
        }
        minutesText.setText("试看" + minute + "分钟，");
    }

    @Override
    public void onClick(View view) {
        int id_ = view.getId();

        // Each branch checks the callback's type, so a PlayerDialogCallback of another kind makes
        // the buy and play buttons do nothing.
        if (id_ == R.id.tv_blu_ray_watch_full) {
            if (dialogCallback != null && dialogCallback instanceof JumpPlayCallback) {
                ((JumpPlayCallback) dialogCallback).onFullPurchaseClick();
            }

        } else if (id_ == R.id.iv_video_jump_play_close) {
            // Same effect as hide(); no callback is told.
            setVisibility(GONE);

        } else if (id_ == R.id.tv_video_jump_play) {
            if (dialogCallback != null && dialogCallback instanceof JumpPlayCallback) {
                ((JumpPlayCallback) dialogCallback).onTryPlay(tryWatchMillis);
            }

        }
    }

    /**
     * onTryPlay receives the value stored by the last showTrial call.
     */
    public interface JumpPlayCallback extends PlayerDialogCallback {
        void onFullPurchaseClick();
        void onTryPlay(int tryWatchMillis);
    }
}
