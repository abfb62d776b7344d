// Stand-in for the video player library's standard player: the control UI of the base player.
// It shows and hides the standard child views per state, runs the start button, the lock, the
// single/double tap on the surface and the auto-hide timer of the controls. No drawing, no dialogs
// of its own (the volume/brightness/progress dialog hooks are for subclasses).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.shuyu.gsyvideoplayer.c.e;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    /**
     * Fixed at 2500 ms here. The library keeps this auto-hide delay in a field that an app can
     * change, with the same 2500 ms default.
     */
    private static final int DISMISS_CONTROL_MS = 2500;

    /** True while the lock keeps the controls hidden. */
    protected boolean lockScreenShowState;
    private GestureDetector gestureDetector;
    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                changeUiToPlayingClear();
            } else if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                changeUiToPlayingBufferingClear();
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mLockCurScreen) onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mLockCurScreen && touchEnabled()) touchDoubleUp();
                return true;
            }
        });
    }

    private boolean touchEnabled() {
        return isIfCurrentIsFullscreen() ? mIsTouchWigetFull : mIsTouchWiget;
    }

    // ---- clicks and touches ----

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mLockScreen) {
            if (isIfCurrentIsFullscreen()) lockTouchLogic();
        } else if (v == mFullscreenButton) {
            if (isIfCurrentIsFullscreen()) exitFullscreen();
            else startWindowFullscreen(getContext(), true, true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mTextureViewContainer) {
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }

    /** Start button: start, pause, resume or replay depending on the state. */
    protected void clickStartIcon() {
        // In these states the stub always goes straight to startButtonLogic. For a normal or error
        // state, the library can first show a Wi-Fi warning dialog when the source is on the
        // network.
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mPlayButtonListener != null) mPlayButtonListener.B();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
            if (mVideoAllCallBack != null) mVideoAllCallBack.d(mOriginUrl, mTitle, this);
        }
    }

    /** Starts playback from the start button: resumes a paused player, else prepares the source. */
    protected void startButtonLogic() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume(false);
        } else {
            startPlayLogic();
        }
    }

    /** Double tap: pause or resume. */
    protected void touchDoubleUp() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            clickStartIcon();
        }
    }

    /** Lock button: toggles the lock and tells the lock listener. */
    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        lockScreenShowState = mLockCurScreen;
        if (mLockClickListener != null) mLockClickListener.onClick(this, mLockCurScreen);
        if (mLockCurScreen) hideAllWidget();
    }

    /** Single tap on the surface; the subclass decides what to show. Restarts the auto-hide timer. */
    protected void onClickUiToggle() {
        // This stub only restarts the auto-hide timer. The library's standard player also switches
        // the controls between shown and cleared itself, picking the show or clear UI for the
        // current state.
        startDismissControlViewTimer();
    }

    protected void hideMenuTab() {
    }

    // ---- auto hide of the controls ----

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        mHandler.postDelayed(dismissControlTask, DISMISS_CONTROL_MS);
    }

    protected void cancelDismissControlViewTimer() {
        mHandler.removeCallbacks(dismissControlTask);
    }

    // ---- UI per state ----

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /** setViewShowState for a standard view that the layout may not have. */
    private void show(View view, int visibility) {
        if (view != null) setViewShowState(view, visibility);
    }

    @Override
    protected void changeUiToNormal() {
        cancelDismissControlViewTimer();
        show(mTopContainer, VISIBLE);
        show(mBottomContainer, INVISIBLE);
        show(mStartButton, VISIBLE);
        show(mLoadingProgressBar, INVISIBLE);
        show(mThumbImageViewLayout, VISIBLE);
        show(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        show(mTopContainer, VISIBLE);
        show(mBottomContainer, VISIBLE);
        show(mStartButton, INVISIBLE);
        show(mLoadingProgressBar, VISIBLE);
        show(mThumbImageViewLayout, INVISIBLE);
        show(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        show(mTopContainer, VISIBLE);
        show(mBottomContainer, VISIBLE);
        show(mStartButton, VISIBLE);
        show(mLoadingProgressBar, INVISIBLE);
        show(mThumbImageViewLayout, INVISIBLE);
        show(mBottomProgressBar, INVISIBLE);
        updateStartImage();
        startDismissControlViewTimer();
    }

    /** Playing with the controls hidden. */
    protected void changePlayingNotShow() {
        show(mTopContainer, INVISIBLE);
        show(mBottomContainer, INVISIBLE);
        show(mStartButton, INVISIBLE);
        show(mLoadingProgressBar, INVISIBLE);
        show(mThumbImageViewLayout, INVISIBLE);
        show(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        show(mTopContainer, VISIBLE);
        show(mBottomContainer, VISIBLE);
        show(mStartButton, INVISIBLE);
        show(mLoadingProgressBar, VISIBLE);
        show(mThumbImageViewLayout, INVISIBLE);
        show(mBottomProgressBar, INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        cancelDismissControlViewTimer();
        show(mTopContainer, VISIBLE);
        show(mBottomContainer, VISIBLE);
        show(mStartButton, VISIBLE);
        show(mLoadingProgressBar, INVISIBLE);
        show(mThumbImageViewLayout, INVISIBLE);
        show(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToCompleteShow() {
        cancelDismissControlViewTimer();
        show(mTopContainer, VISIBLE);
        show(mBottomContainer, VISIBLE);
        show(mStartButton, VISIBLE);
        show(mLoadingProgressBar, INVISIBLE);
        show(mThumbImageViewLayout, VISIBLE);
        show(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        cancelDismissControlViewTimer();
        show(mTopContainer, INVISIBLE);
        show(mBottomContainer, INVISIBLE);
        show(mStartButton, VISIBLE);
        show(mLoadingProgressBar, INVISIBLE);
        show(mThumbImageViewLayout, INVISIBLE);
        show(mBottomProgressBar, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToClear() {
        show(mTopContainer, INVISIBLE);
        show(mBottomContainer, INVISIBLE);
        show(mStartButton, INVISIBLE);
        show(mLoadingProgressBar, INVISIBLE);
        show(mThumbImageViewLayout, INVISIBLE);
        show(mBottomProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingClear() {
        changeUiToClear();
        show(mBottomProgressBar, VISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        changeUiToClear();
        show(mLoadingProgressBar, VISIBLE);
        show(mBottomProgressBar, VISIBLE);
    }

    protected void changeUiToCompleteClear() {
        changeUiToClear();
        show(mStartButton, VISIBLE);
        show(mThumbImageViewLayout, VISIBLE);
    }

    protected void hideAllWidget() {
        show(mTopContainer, INVISIBLE);
        show(mBottomContainer, INVISIBLE);
        show(mStartButton, INVISIBLE);
    }

    protected void showAllWidget() {
        show(mTopContainer, VISIBLE);
        show(mBottomContainer, VISIBLE);
        show(mStartButton, VISIBLE);
        startDismissControlViewTimer();
    }

    /** Icon of the start button; the stand-in has no icons of its own. */
    protected void updateStartImage() {
    }

    protected void updateInSeekStartImage() {
    }

    protected void updateInSeekStopImage() {
    }

    /**
     * This hook, like the brightness and progress dialog hooks below, is empty in the stub and
     * shows nothing. The library's standard player opens a dialog for each one during a swipe
     * gesture.
     */
    protected void showVolumeDialog(float deltaY, int volumePercent) {
    }

    protected void dismissVolumeDialog() {
    }

    protected void showBrightnessDialog(float percent) {
    }

    protected void dismissBrightnessDialog() {
    }

    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
    }

    protected void dismissProgressDialog() {
    }

    /** Re-applies the render view's layout after a show-type change. */
    protected void changeTextureViewShowType() {
        if (mTextureView != null) mTextureView.a();
    }

    /**
     * Grabs the current frame. The stand-in renders nothing, so the frame is a blank bitmap the
     * size of the player (null while the player has no size).
     */
    public void taskShotPic(e listener, boolean high) {
        int w = getWidth();
        int h = getHeight();
        Bitmap bitmap = w > 0 && h > 0
                ? Bitmap.createBitmap(w, h, high ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565) : null;
        listener.a(bitmap);
    }
}
