// Stand-in for the video player library's base player view: no decoding or drawing. It inflates the
// layout from getLayoutId(), finds the standard child views by id name, and keeps the playback state
// its callers set: state, position (advances with the clock while playing, times the speed),
// duration (from d_2), seeks, speed; it reports them to the callbacks and the UI hooks.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.c.d;
import com.shuyu.gsyvideoplayer.c.g;
import com.shuyu.gsyvideoplayer.c.h;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_TICK_MS = 1000;

    protected Context mContext;
    protected AudioManager mAudioManager;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    /** Position in ms when the clock was last stopped or set. */
    protected long mCurrentPosition;
    protected long mSeekOnStart = -1;
    protected boolean mHadPlay;
    protected int mRotate;
    protected float mSpeed = 1f;
    protected int mDuration;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mTouchingProgressBar;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected String mNetSate = "";
    /** Set by the app when the source is a file on the device. */
    protected boolean localPlayer;

    protected VideoAllCallBack mVideoAllCallBack;
    protected d mGSYVideoProgressListener;
    protected g mLockClickListener;
    protected h mPlayButtonListener;

    protected GSYRenderView mTextureView;
    protected ViewGroup mTextureViewContainer;
    protected View mStartButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected View mLoadingProgressBar;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected ImageView mFullscreenButton;

    private long clockStart;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) return;
            int position = getCurrentPositionWhenPlaying();
            if (mDuration > 0 && position >= mDuration) {
                onAutoCompletion();
                return;
            }
            reportProgress();
            mHandler.postDelayed(this, PROGRESS_TICK_MS);
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout to inflate; the default is the layout named video_layout_standard. */
    public int getLayoutId() {
        // When the package has no layout by that name, the lookup gives 0. Then init inflates
        // nothing and every standard view it looks up is null, so all the null checks on those
        // fields matter. The library's standard player always inflates its own layout.
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    protected void init(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int layout = getLayoutId();
        if (layout != 0) {
            View.inflate(context, layout, this);
        }
        mTextureViewContainer = (ViewGroup) findStandardView("surface_container");
        mStartButton = findStandardView("start");
        mProgressBar = (SeekBar) findStandardView("progress");
        mCurrentTimeTextView = (TextView) findStandardView("current");
        mTotalTimeTextView = (TextView) findStandardView("total");
        mTitleTextView = (TextView) findStandardView("title");
        mTopContainer = (ViewGroup) findStandardView("layout_top");
        mBottomContainer = (ViewGroup) findStandardView("layout_bottom");
        mLoadingProgressBar = findStandardView("loading");
        mThumbImageViewLayout = (ViewGroup) findStandardView("thumb");
        mBottomProgressBar = (ProgressBar) findStandardView("bottom_progressbar");
        mLockScreen = (ImageView) findStandardView("lock_screen");
        mFullscreenButton = (ImageView) findStandardView("fullscreen");

        mTextureView = new GSYRenderView(context);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.addView(mTextureView.getShowView(),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mTextureViewContainer.setOnTouchListener(this);
        }
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        if (mLockScreen != null) mLockScreen.setOnClickListener(this);
        if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(this);
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
    }

    /** Child view whose id has this resource name, or null. */
    protected View findStandardView(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    protected Context getActivityContext() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity != null ? activity : getContext();
    }

    public d_2 getGSYVideoManager() {
        return d_2.instance();
    }

    // ---- source and playback ----

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mOriginUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /**
     * Prepares the source; once its length is known (a playlist's is read on another thread),
     * onPrepared follows on the main looper. An empty URL is an error.
     */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            onError(-1, 0);
            return;
        }
        final String url = mUrl;
        getGSYVideoManager().prepare(this, url);
        mDuration = 0;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        new Thread(() -> {
            int duration = getGSYVideoManager().getDuration(url);
            mHandler.post(() -> {
                if (!url.equals(mUrl)) return;
                mDuration = duration;
                onPrepared();
            });
        }).start();
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        mHadPlay = true;
        mCurrentPosition = mSeekOnStart > 0 ? Math.min(mSeekOnStart, durationOrMax()) : 0;
        mSeekOnStart = -1;
        startClock();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.a(mOriginUrl, mTitle, this);
        if (mPlayButtonListener != null) mPlayButtonListener.C();
    }

    public void onVideoPause() {
        onVideoPause(true);
    }

    public void onVideoPause(boolean dealHandle) {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mCurrentPosition = getCurrentPositionWhenPlaying();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** Resumes a paused player; with seek, from the position kept at pause. */
    public void onVideoResume(boolean seek) {
        // In this stub, playback always resumes from mCurrentPosition, because the clock restarts
        // from it. Here seek only clamps that position to the duration. The library's version
        // tells the real player to seek to the kept position only when seek is true.
        if (mCurrentState != CURRENT_STATE_PAUSE) return;
        if (seek && mCurrentPosition > 0) {
            mCurrentPosition = Math.min(mCurrentPosition, durationOrMax());
        }
        startClock();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Seeks now while playing or paused; before that the position is kept for the start. */
    public void seekTo(long position) {
        if (!isInPlayingState() || mCurrentState == CURRENT_STATE_PREPAREING) {
            mSeekOnStart = position;
            return;
        }
        mCurrentPosition = Math.max(0, Math.min(position, durationOrMax()));
        startClock();
        reportProgress();
        onSeekComplete();
    }

    protected void onVideoSeekTo(int position) {
        seekTo(position);
        if (mVideoAllCallBack != null) mVideoAllCallBack.a(new Object[]{mOriginUrl, mTitle, this, position});
    }

    public void onSeekComplete() {
    }

    public void onVideoSpeedPlay(float speed) {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentPosition = getCurrentPositionWhenPlaying();
            startClock();
        }
        mSpeed = speed;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void onAutoCompletion() {
        mCurrentPosition = mDuration;
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.c(mOriginUrl, mTitle, this);
    }

    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.f(mOriginUrl, mTitle, this, what, extra);
    }

    public void onBufferingUpdate(int percent) {
        setSecondaryProgress(percent);
    }

    protected void changeNetwork(String value) {
        mNetSate = value;
    }

    /** No data is fetched by the stand-in, so the speed is always zero. */
    protected String getNetSpeedText() {
        return "0 KB/s";
    }

    /**
     * Empty in the stub, so the surface is never used and nothing is drawn. The library passes the
     * surface to its media player as the display.
     */
    public void onSurfaceAvailable(Surface surface) {
    }

    /** Called by d_2.releaseMediaPlayer. */
    public void onMediaReleased() {
        mHandler.removeCallbacks(progressTick);
        if (mCurrentState != CURRENT_STATE_NORMAL) setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        mHandler.removeCallbacks(progressTick);
        getGSYVideoManager().forget(this);
        if (mCurrentState != CURRENT_STATE_NORMAL) setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Stops the source and forgets the position. */
    public void onVideoReset() {
        release();
        resetData();
    }

    protected void resetData() {
        mCurrentPosition = 0;
        mSeekOnStart = -1;
        resetProgressAndTime();
    }

    // ---- state ----

    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            long now = mCurrentPosition + (long) ((SystemClock.uptimeMillis() - clockStart) * mSpeed);
            return (int) Math.min(now, durationOrMax());
        }
        if (mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            return (int) mCurrentPosition;
        }
        return 0;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public void setCurrentState(int state) {
        mCurrentState = state;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING;
    }

    public boolean isAutoCompletion() {
        return mCurrentState == CURRENT_STATE_AUTO_COMPLETE;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean fullscreen) {
        mIfCurrentIsFullscreen = fullscreen;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    /** Applies the state and calls the matching UI hook. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(progressTick);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                mHandler.postDelayed(progressTick, PROGRESS_TICK_MS);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                setProgressAndTime(100, 100, mDuration, mDuration);
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    // ---- progress ----

    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.a(progress, secProgress, currentTime, totalTime);
        }
        if (mProgressBar != null && !mTouchingProgressBar && progress != 0) {
            mProgressBar.setProgress(progress);
        }
        if (mBottomProgressBar != null && progress != 0) mBottomProgressBar.setProgress(progress);
        setSecondaryProgress(secProgress);
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        if (mCurrentTimeTextView != null && currentTime > 0) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
    }

    protected void setSecondaryProgress(int secProgress) {
        if (mProgressBar != null && secProgress != 0 && !getGSYVideoManager().isCacheFile()) {
            mProgressBar.setSecondaryProgress(secProgress);
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(0);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
    }

    protected void loopSetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(0);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
    }

    private void reportProgress() {
        int position = getCurrentPositionWhenPlaying();
        int progress = mDuration > 0 ? (int) (position * 100L / mDuration) : 0;
        setProgressAndTime(progress, 0, position, mDuration);
    }

    private void startClock() {
        clockStart = SystemClock.uptimeMillis();
    }

    private long durationOrMax() {
        return mDuration > 0 ? mDuration : Long.MAX_VALUE;
    }

    // ---- progress bar ----

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mDuration > 0 && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) (progress * (long) mDuration / 100)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (isInPlayingState() && mDuration > 0) {
            seekTo(seekBar.getProgress() * (long) mDuration / 100);
            if (mVideoAllCallBack != null) mVideoAllCallBack.g(mOriginUrl, mTitle, this);
        }
    }

    // ---- listeners ----

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(d listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setLockClickListener(g listener) {
        mLockClickListener = listener;
    }

    public void setPlayButtonListener(h listener) {
        mPlayButtonListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout != null) {
            if (mThumbImageView != null) mThumbImageViewLayout.removeView(mThumbImageView);
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mThumbImageView = view;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
