/*
 * Buffering indicator with two looks. The first time it becomes visible it shows a text row whose
 * dots cycle; on every later show it shows a spinner drawable instead. The overridden
 * setVisibility stops both animations on each change and then starts the one that matches the
 * look. Attach and detach restart or stop them so nothing animates off screen.
 */
package com.mh.movie.core.mvp.ui.activity.player.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.widget.LoadingSpinnerDrawable;

/**
 * 视频buffering
 */
public class VideoLoadingView extends FrameLayout {

    private View progressView;
    private TextView speedText;
    private RelativeLayout loadingLayout;
    private TextView dotsText;
    private ValueAnimator dotsAnimator;
    private LoadingSpinnerDrawable spinner;
    /**
     * Cleared on the first VISIBLE call to setVisibility; it decides between the dotted layout and
     * the spinner.
     */
    private boolean firstShow = true;
    /**
     * Frames of the dot animation. Each is five characters wide, so the text keeps the same width.
     */
    private String[] dotFrames = {"     ", ".    ", ". .  ", ". . ."};

    public VideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addView(View.inflate(getContext(), R.layout.layout_video_loading_view, null));
        dotsText = findViewById(R.id.tv_play_load_3point);
        loadingLayout = findViewById(R.id.rl_loading);
        // Creates and starts the animator. setVisibility, stopAnimations and onAttachedToWindow
        // use it without a null check, so this call must stay in the constructor.
        startDotsAnimation();
        speedText = findViewById(R.id.tv_player_video_loading_speed);
        progressView = findViewById(R.id.progress);
        spinner = new LoadingSpinnerDrawable();
        progressView.setBackground(spinner);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both animations stop first, so hiding leaves nothing running and each show starts from a
        // clean state.
        stopAnimations();
        if (visibility == View.VISIBLE) {
            if (firstShow) {
                dotsAnimator.start();
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                firstShow = false;
            } else {
                loadingLayout.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);

                // On spinner shows, the background of the view two levels above speedText is made
                // transparent.
                if (speedText!=null) {
                    ((View) speedText.getParent().getParent()).setBackgroundColor(getResources().getColor(R.color.transparent));
                }

                spinner.start();
            }
        }
    }

    /**
     * 停止动画
     */
    public void stopAnimations() {
        dotsAnimator.isRunning();
        dotsAnimator.cancel();
        if (spinner.isRunning()) {
            spinner.stop();
        }

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts whatever onDetachedFromWindow stopped, depending on which of the two looks is
        // currently visible.
        if (getVisibility() == VISIBLE && loadingLayout.getVisibility() == VISIBLE && !dotsAnimator.isStarted()) {
            dotsAnimator.start();
        }
        if (!firstShow && getVisibility() == VISIBLE && progressView.getVisibility() == VISIBLE) spinner.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimations();
        super.onDetachedFromWindow();
    }

    /**
     * 设置网速
     */
    public void setSpeed(String text) {
        speedText.setText(text);
        invalidate();
    }

    /**
     * 开始加载动画
     */
    public void startDotsAnimation() {
        if (dotsAnimator == null) {
            // Animates integers 0 to 4 over two seconds and repeats forever. The listener maps
            // value v to dotFrames[v % 4], so 4 shows the same blank frame as 0, and 3 shows three
            // dots.
            dotsAnimator = ValueAnimator.ofInt(0, 4).setDuration(2000);
            dotsAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotsAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int interval = (Integer) valueAnimator.getAnimatedValue();
                    String dot = dotFrames[interval % dotFrames.length];
                    dotsText.setText(dot);
                }
            });
        }

        dotsAnimator.start();
    }

}
