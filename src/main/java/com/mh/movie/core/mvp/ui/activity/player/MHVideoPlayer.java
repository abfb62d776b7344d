/*
 * A video player view built on LandLayoutVideo that adds its own overlays: a back bar, a
 * loading-error panel, a seek preview, a pause overlay, jump-watch and watch-share prompts, and a
 * player ad. Each base-class UI transition runs first and then fixes up these extra views.
 * setStateAndUi sends every state to a PlayerStatusListener and reduces states to playing (1) or
 * not playing (2) for a PlayStateListener, which also receives progress, buffering, start and
 * reload events. showFullScreen and initBrightness switch between the fullscreen and small-screen
 * layouts. They copy the time text and progress between the portrait and landscape widgets so both
 * stay in step.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.c.i;
import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.FeedBackActivity;
import com.mh.movie.core.mvp.ui.activity.player.view.BatteryTimeView;
import com.mh.movie.core.mvp.ui.activity.player.view.VideoDanmuGuideView;
import com.mh.movie.core.mvp.ui.activity.player.view.VideoJumpPlayView;
import com.mh.movie.core.mvp.ui.activity.player.view.VideoLoadingView;
import com.mh.movie.core.mvp.ui.activity.player.view.VideoWatchShareView;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.BatteryView;
import com.mh.movie.core.mvp.ui.widget.SeekBarNotDrag;
import com.shuyu.gsyvideoplayer.c.h;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * The annotated fields are resolved by id against the layout that getLayoutId returns.
 * initGifHelper, finishGifCreate and every UI method below read these fields directly, without
 * null checks.
 */
public class MHVideoPlayer extends LandLayoutVideo implements h, CancelAdapt {
    @BindView(R.id.iv_video_back)
    ImageView ivVideoBack;
    @BindView(R.id.tv_video_reload)
    TextView tvVideoReload;
    @BindView(R.id.iv_land_full)
    ImageView ivLandFull;
    @BindView(R.id.view_video_danmu_guide)
    VideoDanmuGuideView vdgvDanmuGuide;
    @BindView(R.id.tv_video_playInfo)
    TextView tvVideoPlayInfo;
    @BindView(R.id.ll_back_container)
    LinearLayout llBackContainer;
    @BindView(R.id.sb_video_fast_progress)
    SeekBarNotDrag sbVideoFastProgress;
    @BindView(R.id.tv_video_fast_time)
    TextView tvVideoFastTime;
    @BindView(R.id.tv_video_feedback)
    TextView tvVideoFeedback;
    @BindView(R.id.ll_video_fast)
    LinearLayout llVideoFast;

    @BindView(R.id.tv_video_PlayerTryWatch)
    LinearLayout llVideoPlayerTryWatch;
    @BindView(R.id.tv_video_PlayerTryWatchOne)
    LinearLayout llVideoPlayerTryWatchOne;
    @BindView(R.id.tv_video_PlayerTryWatchMOne)
    TextView tvVideoPlayerTryWatchMOne;
    @BindView(R.id.ll_video_PlayerWatchMhb)
    LinearLayout llVideoPlayerWatchMhb;
    @BindView(R.id.tv_video_playerTryWatchM)
    TextView tvVideoPlayerTryWatchM;
    @BindView(R.id.tv_video_PlayerWatchMhb)
    TextView tvVideoPlayerWatchMhb;
    @BindView(R.id.rl_video_player_detail)
    RelativeLayout rlVideoPlayerDetail;
    @BindView(R.id.tv_video_playerVideoTip)
    TextView tvVideoPlayerVideoTip;
    @BindView(R.id.tv_video_networkInfo)
    TextView tvVideoNetwork;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.rl_video_player_detailOne)
    RelativeLayout rlVideoPlayerDetailOne;
    @BindView(R.id.tv_video_playerVideoTipOne)
    TextView tvVideoPlayerVideoTipOne;
    @BindView(R.id.tv_video_playerTitle)
    TextView tvVideoPlayerTitle;
    @BindView(R.id.ll_video_loading_error)
    LinearLayout llVideoLoadingError;
    @BindView(R.id.rl_volumn)
    RelativeLayout rlVolumn;
    @BindView(R.id.iv_video_volumn_icon)
    ImageView ivVolumnIcon;
    @BindView(R.id.pb_volumn)
    SeekBarNotDrag pbVolumn;
    @BindView(R.id.vjpv_jump_watch_movie)
    VideoJumpPlayView vjpvJumpWatchMovie;
    @BindView(R.id.vws_watch_share)
    VideoWatchShareView vwsvWatchShare;
    @BindView(R.id.ll_Video_Phone_Info_Contains)
    LinearLayout llVideoPhoneInfoContains;
    @BindView(R.id.bv_battery)
    BatteryView bvVideoBattery;
    @BindView(R.id.tv_time)
    TextView tvVideoTime;
    @BindView(R.id.iv_video_screen)
    ImageView ivPlayerVideoScreen;
    @BindView(R.id.iv_full)
    ImageView ivFullScreen;
    @BindView(R.id.ll_Setting)
    ImageView ivSetting;
    @BindView(R.id.ll_Share)
    ImageView ivShare;
    @BindView(R.id.iv_danma_toggle)
    ImageView mIvDanmaToggle;
    @BindView(R.id.img_ad)
    ImageView mImgAd;
    @BindView(R.id.img_ad_shut)
    ImageView mImgAdShut;
    @BindView(R.id.rl_ad)
    RelativeLayout mRlAd;
    @BindView(R.id.rl_shut)
    RelativeLayout mRlShut;
    @BindView(R.id.rl_ad_one)
    RelativeLayout mRlAdOne;
    @BindView(R.id.ll_func_layout)
    LinearLayout mFuncLayout;
    /**
     * Built in finishGifCreate from the battery view and the time text. setViewShowState refreshes
     * it each time mTopContainer is made visible.
     */
    BatteryTimeView batteryTimeView;
    // 1 = playing, 2 = not playing
    private int playState = 2;

    /**
     * Receives the raw state passed to setStateAndUi, before the base class applies it.
     */
    protected PlayerStatusListener statusListener;

    /**
     * Set through setiPlayStateListener. Every use below checks it for null first, so a player
     * with no listener just skips the callbacks.
     */
    private PlayStateListener playStateListener;
    /**
     * Only the full-purchase callback installed by setJumpWatchVisible(true) calls this.
     */
    private MhVideoClickListener mhVideoClickListener;

    public void setMhVideoOnClick( MhVideoClickListener mhVideoClickListener) {
        this.mhVideoClickListener = mhVideoClickListener;
    }

    /**
     * This constructor only registers the play-button listener. It skips the gesture settings, the
     * hidden panels and the jump-view anchoring done by the two-argument constructor.
     */
    public MHVideoPlayer(Context context) {
        super(context);
        setPlayButtonListener(this);
    }

    /**
     * initGifHelper and finishGifCreate read the view fields, so they run after the call at 157.
     * The play-button listener is registered between them.
     */
    public MHVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns on the library's Debuger output for every player inflated from XML.
        Debuger.enable();
        i.a(this,this);
        initGifHelper();
        setPlayButtonListener(this);
        finishGifCreate();
    }

    /**
     * Pairs the battery icon with the clock text so both can be refreshed together.
     */
    private void finishGifCreate() {
        batteryTimeView = new BatteryTimeView(bvVideoBattery, tvVideoTime, mContext);
    }

    public interface MhVideoClickListener {
        void onJumpWatchClick();
    }

    /**
     * Loads the thumbnail of the player-position ad from AppConfig into mImgAd with Glide. It
     * returns without loading anything when there is no ad or its thumbnail URL is empty. C calls
     * it when playback starts.
     */
    public void setupVolumeAndBrightness() {
        // getAdInfo is looked up again on each use instead of being kept in a local variable. Each
        // lookup reads the same PLAYER_AD_POSITION entry.
        if (AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION) == null
                || TextUtils.isEmpty(AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION).getThumbnailUrl()))
            return;
        Glide.with(mContext).load(AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION).getThumbnailUrl()).into(mImgAd);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }



    /**
     * The cast expects the layout's loading view to be a VideoLoadingView. Any other view type
     * throws ClassCastException here and in onBufferingUpdate.
     */
    @Override
    public void release() {
        super.release();
        ((VideoLoadingView) mLoadingProgressBar).stopAnimations();
    }



    @Override
    public int getLayoutId() {
        return R.layout.view_video_player;
    }

    /**
     * Applies the gesture setting from AppConfig to touch in both normal and fullscreen mode. It
     * then hides the error, seek, pause, screenshot and GIF views and the network label. Last, it
     * anchors the jump and share prompts above the thin bottom line.
     */
    private void initGifHelper(){
        changeTextureViewShowType();
        setIsTouchWiget(AppConfig.settings.isGestureOperation());
        setIsTouchWigetFull(AppConfig.settings.isGestureOperation());
        if (mTextureView != null) {
            mTextureView.a();
        }
        setViewShowState(llVideoLoadingError, GONE);
        setViewShowState(llVideoFast, GONE);
        setViewShowState(pauseLayout,GONE);
        setViewShowState(shotView,GONE);
        setViewShowState(recordGifView,GONE);
        setNetworkInfoVisible(false);
        updateJumpViewLayout(R.id.view_video_bottom_line);
    }

    /**
     * A full control bar as anchor gets a negative bottom margin so the prompt overlaps the bar.
     * For example, 22 dp at density 3 gives -66 px. Any other anchor sits 10 dp above it. The
     * params are changed in place, so the change shows on the next layout pass.
     */
    private void updateJumpViewLayout(int followViewId) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vjpvJumpWatchMovie.getLayoutParams();
        if (followViewId == R.id.layout_land_bottom || followViewId == R.id.layout_bottom) {
            lp.bottomMargin = -(int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 22);
        } else {
            lp.bottomMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 10);
        }
        // addRule(ABOVE) replaces the previous ABOVE anchor, so repeated calls do not pile up
        // rules.
        lp.addRule(RelativeLayout.ABOVE, followViewId);
        updateWatchShareLayout(followViewId);
    }
    /**
     * Same rule as updateJumpViewLayout, but with a 15 dp overlap for the share prompt.
     */
    private void updateWatchShareLayout(int followViewId) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vwsvWatchShare.getLayoutParams();
        if (followViewId == R.id.layout_land_bottom || followViewId == R.id.layout_bottom) {
            lp.bottomMargin = -(int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 15);
        } else {
            lp.bottomMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 10);
        }
        lp.addRule(RelativeLayout.ABOVE, followViewId);

    }

    /**
     * While the screen is locked the transition is skipped entirely, so the locked UI stays as it
     * is. The landscape bar is set to INVISIBLE rather than GONE, so it keeps its layout space.
     */
    @Override
    protected void changeUiToNormal() {
        if (lockScreenShowState) return;
        super.changeUiToNormal();
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(bottomLandLayout, INVISIBLE);
        setViewShowState(llVideoLoadingError, GONE);
        setViewShowState(llVideoFast, GONE);
        setViewShowState(pauseLayout,GONE);
        setViewShowState(shotView,GONE);
        setViewShowState(recordGifView,GONE);
    }

    /**
     * The back bar is shown only in small screen. In fullscreen it appears later with the other
     * controls.
     */
    @Override
    protected void changeUiToPreparingShow() {
        if (lockScreenShowState) return;
        super.changeUiToPreparingShow();
        if (isIfCurrentIsFullscreen()) {
            setViewShowState(llBackContainer, GONE);
        } else {
            setViewShowState(llBackContainer, VISIBLE);
        }
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(bottomLandLayout, GONE);
        setViewShowState(llVideoLoadingError, GONE);
        setViewShowState(llVideoFast, GONE);
        setViewShowState(pauseLayout,GONE);
        setViewShowState(shotView,GONE);
        setViewShowState(recordGifView,GONE);
        updateJumpViewLayout(R.id.view_video_bottom_line);
    }

    /**
     * The listener hears each time the buffering UI is shown while playing.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (playStateListener != null) playStateListener.onBufferingShow();//加入播放缓冲监听
    }

    /**
     * In fullscreen the back bar hides along with the controls. The prompts drop to the bottom
     * line because no control bar is visible any more.
     */
    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if (isIfCurrentIsFullscreen()) {
            setViewShowState(llBackContainer, GONE);
        }
        updateJumpViewLayout(R.id.view_video_bottom_line);
    }

    /**
     * The back bar is always shown. Only fullscreen adds the lock button and anchors the prompts
     * to the landscape bar.
     */
    @Override
    protected void showAllWidget() {
        super.showAllWidget();
        setViewShowState(llBackContainer, VISIBLE);
        if (isIfCurrentIsFullscreen()) {
            setViewShowState(mLockScreen, VISIBLE);
            updateJumpViewLayout(R.id.layout_land_bottom);
        } else {
            updateJumpViewLayout(R.id.layout_bottom);
        }
    }

    /**
     * Routing through hideAllWidget keeps the fullscreen back bar and the prompt anchors
     * consistent with the hidden landscape controls.
     */
    @Override
    protected void hideLandControls() {
        super.hideLandControls();
        hideAllWidget();
    }

    /**
     * Keeps the landscape bar's space but hides it while buffering without controls.
     */
    @Override
    protected void changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear();
        setViewShowState(bottomLandLayout, INVISIBLE);
        if (isIfCurrentIsFullscreen())
            setViewShowState(llBackContainer, GONE);
    }

    /**
     * In locked fullscreen only the lock button is shown, and the early return keeps the back bar
     * hidden.
     */
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        setViewShowState(llVideoLoadingError, GONE);
        setViewShowState(llVideoFast, GONE);
        setViewShowState(pauseLayout,GONE);

        if (isIfCurrentIsFullscreen() && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        if (isIfCurrentIsFullscreen()) {
            setViewShowState(llBackContainer, VISIBLE);
        }

    }

    /**
     * Removes every overlay, including the loading view, thumbnail and control background, so only
     * the video shows. In locked fullscreen it returns before updateStartImage, so the play icons
     * stay unchanged.
     */
    @Override
    protected void changePlayingNotShow() {
        super.changePlayingNotShow();
        setViewShowState(llVideoLoadingError, GONE);
        setViewShowState(llVideoFast, GONE);
        setViewShowState(pauseLayout,GONE);
        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(controlBgView, GONE);

        if (!isIfCurrentIsFullscreen()) {
            setViewShowState(llBackContainer, VISIBLE);
        }
        if (isIfCurrentIsFullscreen() && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        updateStartImage();
    }

    /**
     * Used while a seek gesture is in progress: both the portrait and landscape start buttons show
     * the play icon.
     */
    @Override
    protected void updateInSeekStartImage() {
        super.updateInSeekStartImage();
        ImageView startButton=(ImageView)mStartButton;
        startButton.setImageResource(R.mipmap.icon_video_play);
        ((ImageView)startLandView).setImageResource(R.mipmap.icon_video_play);
    }

    /**
     * Puts the pause icon back on both buttons when the seek ends.
     */
    @Override
    protected void updateInSeekStopImage() {
        super.updateInSeekStopImage();
        ImageView startButton=(ImageView)mStartButton;
        startButton.setImageResource(R.mipmap.icon_video_pause);
        ((ImageView)startLandView).setImageResource(R.mipmap.icon_video_pause);
    }

    /**
     * The error panel is hidden once playback shows, so a panel left over from a retry disappears.
     */
    @Override
    protected void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        setViewShowState(llVideoLoadingError, GONE);
        if (isIfCurrentIsFullscreen())
            setViewShowState(llBackContainer, GONE);
    }

    /**
     * shareInProgress is inherited. While it is set, pausing hides every control instead of
     * showing the pause UI.
     */
    @Override
    protected void changeUiToPauseShow() {
        if (shareInProgress) {
            hideAllWidget();
            return;
        }

        super.changeUiToPauseShow();
        updateFullscreenWidgets();
        setViewShowState(llVideoLoadingError, GONE);
        setViewShowState(llVideoFast, GONE);
    }

    /**
     * The share and danmu guides are hidden on completion. Both start buttons switch to the replay
     * icon, and the back bar stays visible so the user can leave.
     */
    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        updateFullscreenWidgets();
        vwsvWatchShare.hide();
        vdgvDanmuGuide.hide();
        setViewShowState(llBackContainer, VISIBLE);
        ImageView startButton=(ImageView)mStartButton;
        startButton.setImageResource(R.mipmap.ico_player_replay);
        ((ImageView)startLandView).setImageResource(R.mipmap.ico_player_replay);
    }

    /**
     * Anchors the prompts to whichever control bar belongs to the current screen mode.
     */
    @Override
    public void updateFullscreenWidgets() {
        super.updateFullscreenWidgets();
        if (isIfCurrentIsFullscreen()) {
            updateJumpViewLayout(R.id.layout_land_bottom);
        } else {
            updateJumpViewLayout(R.id.layout_bottom);
        }

    }

    /**
     * The landscape bar is removed completely on error, leaving only the error views.
     */
    @Override
    protected void changeUiToError() {
        super.changeUiToError();
        setViewShowState(bottomLandLayout, GONE);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
    }

    /**
     * Checks whether a bottom bar was visible before the base class toggles play and pause.
     * Example: playing with bars hidden gives isShow = false. After super pauses, hideAllWidget
     * runs, so a double tap does not bring up the controls. When not playing, isShow stays false
     * and the controls are hidden too.
     */
    @Override
    protected void touchDoubleUp() {
        boolean isShow = false;
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            if (bottomLandLayout.isShown() || mBottomContainer.isShown())
                isShow = true;
            // The pause overlay shows for 3 seconds only when a double tap pauses a playing video.
            pauseLayout.setVisibility(VISIBLE);
            new Handler().postDelayed(()->{
                    pauseLayout.setVisibility(GONE);
            },3000);
        }
        super.touchDoubleUp();
        if (!isShow) {
            hideAllWidget();
        }
    }

    /**
     * Shows a text message for 3 seconds and clears the error and seek panels so they do not
     * overlap it.
     */
    public void showPlayInfo(String playInfo) {
        tvVideoPlayInfo.setText(playInfo);
        tvVideoPlayInfo.setVisibility(VISIBLE);
        setViewShowState(llVideoLoadingError, GONE);
        setViewShowState(llVideoFast, GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvVideoPlayInfo.setVisibility(GONE);
            }
        }, 3000);
    }

    /**
     * 设置跳转观看按钮显示和隐藏
     *
     * @param b true 显示 false 隐藏
     */
    public void setJumpWatchVisible(boolean b) {
        // Showing the prompt always switches it to purchase mode and replaces its callback. Hiding
        // it leaves the callback in place.
        if (!b) {
            vjpvJumpWatchMovie.setVisibility(GONE);
            return;
        }
        vjpvJumpWatchMovie.setVisibility(VISIBLE);
        vjpvJumpWatchMovie.showFullPurchase();
        vjpvJumpWatchMovie.setPlayerDialogCallback(new VideoJumpPlayView.JumpPlayCallback() {
            @Override
            public void onTryPlay(int time) {
            }

            @Override
            public void onFullPurchaseClick() {
                if (mhVideoClickListener != null) {
                    mhVideoClickListener.onJumpWatchClick();
                }
            }
        });
    }

    /**
     * Offers a trial jump to the given time. Tapping it seeks there and hides the prompt, and the
     * prompt hides itself after 5 seconds either way. This callback ignores purchase clicks, so
     * after this call mhVideoClickListener is not reached until setJumpWatchVisible(true) runs
     * again.
     */
    public void showJumpWatch(int time) {
        vjpvJumpWatchMovie.setVisibility(VISIBLE);
        vjpvJumpWatchMovie.showTrial(time);
        vjpvJumpWatchMovie.setPlayerDialogCallback(new VideoJumpPlayView.JumpPlayCallback() {
            @Override
            public void onTryPlay(int time) {
                onVideoSeekTo(time);
                vjpvJumpWatchMovie.setVisibility(GONE);
            }

            @Override
            public void onFullPurchaseClick() {
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vjpvJumpWatchMovie.setVisibility(GONE);
            }
        }, 5000);
    }

    /**
     * 分享信息
     *
     * @param shardSum
     * @param shareUrl
     */
    public void setWatchShareInfo(int shardSum, String shareUrl) {
        vwsvWatchShare.setWatchFilmCount(shardSum);
        vwsvWatchShare.setVideoType(shareUrl);
    }

    /**
     * 设置并显示弹幕引导
     */
    public void initVolume() {
        vdgvDanmuGuide.show();
    }

    /**
     * 滑动改变声音大小
     *
     * @param percent
     * @param volume
     */
    @Override
    protected void showVolumeDialog(float percent, int volume) {
        rlVolumn.setVisibility(VISIBLE);
        ivVolumnIcon.setImageResource(R.mipmap.video_volume_big);
        if (volume < 0) {
            volume = 0;
        }
        if (volume > 100) {
            volume = 100;
        }
        pbVolumn.setProgress(volume);
    }

    @Override
    protected void dismissVolumeDialog() {
        rlVolumn.setVisibility(GONE);
    }

    /**
     * 亮度修改
     *
     * @param percent
     */
    @Override
    protected void showBrightnessDialog(float percent) {
        // The fraction is scaled to a whole percent and truncated: 0.456 becomes 45. It is then
        // clamped to 0..100.
        int brightness = (int) (percent * 100);
        rlVolumn.setVisibility(VISIBLE);
        ivVolumnIcon.setImageResource(R.mipmap.video_light_big);
        if (brightness < 0) {
            brightness = 0;
        }
        if (brightness > 100) {
            brightness = 100;
        }
        pbVolumn.setProgress(brightness);
    }

    @Override
    protected void dismissBrightnessDialog() {
        rlVolumn.setVisibility(GONE);
    }

    /**
     * While playing, both buttons show pause. On error, a non-local player shows the error view
     * and leaves the icons alone. At buffering start the current icon is kept. Every other state
     * shows play.
     */
    @Override
    protected void updateStartImage() {
        Log.i("TTT","updateStartImage:"+mCurrentState);
        ImageView startButton = (ImageView) mStartButton;
        ImageView landStartButton=(ImageView) startLandView;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startButton.setImageResource(R.mipmap.icon_video_pause);
            landStartButton.setImageResource(R.mipmap.icon_video_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            if (!localPlayer){
                showDefaultClarity();

            }
        } else if (mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
            startButton.setImageResource(R.mipmap.icon_video_play);
            landStartButton.setImageResource(R.mipmap.icon_video_play);
        }

    }

    /**
     * In fullscreen the lock button is hidden first. hideAllWidget runs before the thumbnail,
     * error panel and back bar are shown, so it cannot hide them again. The top bar stays hidden.
     */
    public void showDefaultClarity() {
        if (isIfCurrentIsFullscreen()){
            setViewShowState(mLockScreen, GONE);
        }
        hideAllWidget();
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(llVideoLoadingError, VISIBLE);
        setViewShowState(mTopContainer, GONE);
        setViewShowState(llBackContainer, VISIBLE);
    }

    /**
     * The speed text is only updated while the loading view is visible, and it is converted to
     * upper case.
     */
    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        if (mLoadingProgressBar.getVisibility() == View.VISIBLE) {
            ((VideoLoadingView) mLoadingProgressBar).setSpeed(getNetSpeedText().toUpperCase());
        }
    }

    /**
     * Progress is not reported on error or when the current time equals the total. For example,
     * 5000 of 5000 is not reported. In the auto-complete state both bars are forced to 100 so they
     * read as full.
     */
    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        if (playStateListener != null && mCurrentState != CURRENT_STATE_ERROR && currentTime != totalTime) {
            playStateListener.onProgressChanged(currentTime);
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                mProgressBar.setProgress(100);
                landProgressBar.setProgress(100);
            }
        }
    }

    /**
     * The current state is read after the base call. PLAYING, PREPAREING or BUFFERING_START gives
     * 1, unless the requested state was PREPAREING. Any other requested state except PLAYING gives
     * 2. If PLAYING was requested but the state read back is different, no callback is sent.
     * Repeated states resend the same value.
     */
    @Override
    protected void setStateAndUi(int state) {

        if (statusListener != null) statusListener.onStatusChanged(state);    //通知外部播放器播放状态

        super.setStateAndUi(state);
        if (playStateListener != null) {
            if (
                    (getCurrentState() == CURRENT_STATE_PLAYING || getCurrentState() == CURRENT_STATE_PREPAREING
                            || getCurrentState() == CURRENT_STATE_PLAYING_BUFFERING_START)
                            && state != CURRENT_STATE_PREPAREING) {
                playState = 1;
                playStateListener.onPlayStateChanged(playState);
            } else if (state != CURRENT_STATE_PLAYING) {
                playState = 2;
                playStateListener.onPlayStateChanged(playState);
            }
        }
    }


    /**
     * Shows the reload and feedback panel once the base class has handled the error.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        setViewShowState(llVideoLoadingError, VISIBLE);
    }

    @Override
    protected void changeNetwork(String value) {
        super.changeNetwork(value);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    @Override
    public boolean isInPlayingState() {
        return super.isInPlayingState();
    }

    @Override
    public int getCurrentState() {
        return super.getCurrentState();
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return super.showSmallVideo(size, actionBar, statusBar);
    }

    /**
     * 设置播放器 networkInfo 显示或者隐藏
     * @param visible
     */
    public void setNetworkInfoVisible(boolean visible) {
        if (visible) {
            setViewShowState(tvVideoNetwork, VISIBLE);
            setViewShowState(tvVideoTitle, VISIBLE);
        } else {
            setViewShowState(tvVideoNetwork, GONE);
            setViewShowState(tvVideoTitle, GONE);
        }
    }

    /**
     * 切换全屏和小屏时只需要动态修改网络状态
     */
    private void applyBulletLayout() {
        if (NetworkUtils.isWifiConnected(mContext)) {
            tvVideoNetwork.setText("WIFI");
        } else if (NetworkUtils.is4G(mContext)) {
            tvVideoNetwork.setText("4G");
        } else {
            tvVideoNetwork.setText("无网络");
        }
    }

    /**
     * Every visibility change passes through here. The two hooks compare view ids, so they fire
     * for any view that shares the top container's or the back bar's id.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        super.setViewShowState(view, visibility);
        if (view.getId() == mTopContainer.getId() && visibility == VISIBLE) {
            batteryTimeView.refresh();
        }
        if (view.getId() == llBackContainer.getId() && visibility == VISIBLE) {
            applyBulletLayout();
        }
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.player_fullscreen;
    }
    @Override
    public int getShrinkImageRes(){
        return R.mipmap.play_adapt_to_screen;
    }

    /**
     * Once the base class has attached the new surface, the saved rotation is applied to the
     * texture view again.
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        resumeTexture();
    }

    /**
     * 已播放过时恢复渲染视图的旋转角度并重新布局
     */
    private void resumeTexture() {
        if (!mHadPlay) return;
        mTextureView.a((float) mRotate);
        mTextureView.a();
    }
    /**
     * 切换url以播放
     *
     * @param url
     */
    @Override
    public void switchUrl(String url) {
        if (!mHadPlay)
            return;
        onVideoPause();
        final long currentRosition = mCurrentPosition;
        release();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setUp(url, mCache, mCachePath, mTitle);
                setSeekOnStart(currentRosition);
                startPlayLogic();
            }
        }, 500);
    }

    /**
     * Shows the function row with only the screen button. Share, settings, fullscreen, the danmu
     * toggle, part choice and the danmu layout are hidden. Bullets are turned off and the next
     * button is updated for videoId.
     */
    public void showFuncLayout(String videoId) {
        updateBulletToggle(false);
        updateNextVisibility(videoId);
        setViewShowState(mFuncLayout, VISIBLE);
        setViewShowState(ivLandFull, GONE);
        setViewShowState(mIvDanmaToggle, GONE);
        setViewShowState(ivShare, GONE);
        setViewShowState(ivSetting, GONE);
        setViewShowState(ivPlayerVideoScreen, VISIBLE);
        setViewShowState(tvPartChoiceView, GONE);
        setViewShowState(danmaLayout, GONE);
    }

    /**
     * 显示进度滑动
     */
    @Override
    protected void showProgressDialog(float rate, String currentTime, int currentPosition, String totalTime, int totalPosition) {
        if (totalPosition == 0) return;
        llVideoFast.setVisibility(VISIBLE);
        findViewById(R.id.view_video_control_bg).setVisibility(VISIBLE);
        updateInSeekStartImage();
        // Integer percentage, truncated: 45000 of 120000 gives 37. The seek overlay, the landscape
        // bar and both time labels all show the same value.
        int curPosInt = (int) (currentPosition * 100 / totalPosition);
        sbVideoFastProgress.setProgress(curPosInt);
        landProgressBar.setProgress(curPosInt);
        tvVideoFastTime.setText(currentTime);
        mCurrentTimeTextView.setText(currentTime);
        currentTimeView.setText(currentTime);
    }

    /**
     * Hides the seek overlay together with the control background that showProgressDialog turned
     * on.
     */
    @Override
    protected void dismissProgressDialog() {
        llVideoFast.setVisibility(GONE);
        findViewById(R.id.view_video_control_bg).setVisibility(GONE);
    }

    /**
     * The casts require the player's context to be an Activity.
     */
    @OnClick({R.id.tv_video_reload, R.id.tv_video_feedback, R.id.iv_video_back, R.id.iv_land_full, R.id.rl_ad, R.id.rl_ad_one, R.id.iv_full, R.id.rl_shut})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_video_back) {
            // Clears the lock flag before going back, so the next fullscreen entry does not show
            // the lock.
            setShowLockScreen(false);
            ((Activity) getContext()).onBackPressed();
        } else if (view.getId() == R.id.iv_land_full) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (view.getId() == R.id.iv_full) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setShowLockScreen(false);
        } else if (view.getId() == R.id.tv_video_reload) {
            // With no usable URL, the listener is asked to fetch a new source. Otherwise the media
            // player is released and playback restarts after 500 ms from mSeekOnStart.
            if (TextUtils.isEmpty(mUrl) || mUrl.equals("url_player_not_network_error")) {
                if (playStateListener != null) playStateListener.onReloadRequested();
                return;
            }
            getGSYVideoManager().releaseMediaPlayer();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setSeekOnStart(mSeekOnStart);
                    startPlayLogic();
                }
            }, 500);
        } else if (view.getId() == R.id.rl_ad) {
            if (AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION) == null
                    || TextUtils.isEmpty(AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION).getLinkUrl()))
                return;
            // A target type of 1 is passed to openWeb as true. The final argument 4 is passed
            // through unchanged.
            UIUtils.openWeb(AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION).getLinkUrl(),
                    AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION).getId(),
                    AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION).getTargetType() == 1, 4);
        } else if (view.getId() == R.id.rl_shut) {
            setViewShowState(mRlAdOne, GONE);
        } else if (view.getId() == R.id.rl_ad_one) {
            // Taps on the ad body do nothing. Only its close area and rl_ad react.
            return;
        }else if (view.getId() == R.id.tv_video_feedback){
            // Opens the feedback screen with a fixed title extra.
            Intent intent = new Intent(getContext(), FeedBackActivity.class);
            intent.putExtra("title","播放视频反馈");
            getContext().startActivity(intent);
        }
    }

    public void setiPlayStateListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }


    /**
     * Hides the ad container.
     */
    @Override
    public void B() {
        setViewShowState(mRlAdOne, GONE);
    }

    /**
     * Local playback never shows the ad and never reports start. Otherwise the ad container
     * appears after 200 ms if an ad with a thumbnail exists. The thumbnail loads at once, and the
     * listener hears onPlayStart.
     */
    @Override
    public void C() {
        if (localPlayer)return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION) != null
                        && !TextUtils.isEmpty(AppConfig.getAdInfo(AppConfig.PLAYER_AD_POSITION).getThumbnailUrl())) {
                    setViewShowState(mRlAdOne, VISIBLE);
                }
            }
        }, 200);
        setupVolumeAndBrightness();
        if (playStateListener != null) playStateListener.onPlayStart();
    }

    /**
     * A null title is ignored and keeps the previous text. An empty string is applied.
     */
    public void setVideoTitle(String title) {
        if (title == null) return;
        tvVideoTitle.setText(title);
    }

    /**
     * Written by setShowLockScreen and read by showFullScreen. The back and portrait buttons clear
     * it.
     */
    private boolean lockScreenShown;
    /**
     * When entering from small screen, the lock view is shown only if the flag was already set,
     * and then the flag is set for next time. The control bar that is visible is swapped for its
     * landscape version. The back bar follows the top bar, except on error.
     */
    public void showFullScreen() {
        if (!isIfCurrentIsFullscreen()) {//不是全屏状态
            if(lockScreenShown)showScreenLock();
            setShowLockScreen(true);
        }
        setIfCurrentIsFullscreen(true);
        CommonUtil.hideSupportActionBar(mContext, true, true);
        // Checked before mBottomContainer is hidden at 874 and 879, so it reflects what the user
        // saw in small screen.
        if (mBottomContainer.isShown()) {
            setViewShowState(bottomLandLayout, VISIBLE);
            setViewShowState(shotView,VISIBLE);
            setViewShowState(recordGifView,VISIBLE);
            setViewShowState(mLockScreen, VISIBLE);
            setViewShowState(mBottomContainer, GONE);
            updateJumpViewLayout(R.id.layout_land_bottom);
        } else {
            updateJumpViewLayout(R.id.view_video_bottom_line);
        }
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(ivShare, VISIBLE);
        setViewShowState(ivSetting, VISIBLE);
        setViewShowState(llVideoPhoneInfoContains, VISIBLE);
        if (mTopContainer.isShown()) {
            setViewShowState(llBackContainer, VISIBLE);
        } else {
            setViewShowState(llBackContainer, GONE);
            setViewShowState(mTopContainer, GONE);
        }

        // On error the back bar is forced visible so a fullscreen user can still leave.
        if (mCurrentState == CURRENT_STATE_ERROR) {//播放出错
            setViewShowState(llBackContainer, VISIBLE);
        }

        // Runs while the portrait widgets still hold the latest time and progress.
        copyProgressToFast();
        setNetworkInfoVisible(true);

        // Fullscreen uses a 12 dp top margin for the back and top rows. initBrightness sets it
        // back to 4 dp.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llBackContainer.getLayoutParams();
        lp.topMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 12);
        llBackContainer.setLayoutParams(lp);

        RelativeLayout r = (RelativeLayout) findViewById(R.id.rl_video_top_containers);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) r.getLayoutParams();
        lp2.topMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 12);
        r.setLayoutParams(lp2);
        ArmsUtils.e(getContext());
        // The player fills its parent in fullscreen and gets a fixed height again in small screen.
        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        startDismissControlViewTimer();
        mVideoAllCallBack.b(mOriginUrl, mTitle, this);
    }

    /**
     * Leaves fullscreen, mirroring showFullScreen. The portrait bar replaces the landscape bar if
     * that one was showing. Progress is copied back, the fullscreen-only buttons and phone info
     * are hidden, and the player height is reset to post_media_height.
     */
    public void initBrightness() {
        hideScreenLockView();
        setIfCurrentIsFullscreen(false);
        restoreSmallScreenState();
        if (bottomLandLayout.isShown()) {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(bottomLandLayout, GONE);
            setViewShowState(shotView,GONE);
            setViewShowState(recordGifView,GONE);
            updateJumpViewLayout(R.id.layout_bottom);
        } else {
            updateJumpViewLayout(R.id.view_video_bottom_line);
        }
        // Copies from the landscape widgets, which were the ones updated while in fullscreen.
        copyProgressFromFast();
        setViewShowState(controlBgView, GONE);
        setViewShowState(dialogFrameLayout, GONE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(ivShare, GONE);
        setViewShowState(ivSetting, GONE);
        setViewShowState(llVideoPhoneInfoContains, GONE);
        setViewShowState(llBackContainer, VISIBLE);

        CommonUtil.showSupportActionBar(mContext, false, true);
        setNetworkInfoVisible(false);


        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llBackContainer.getLayoutParams();
        lp.topMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 4);
        llBackContainer.setLayoutParams(lp);

        RelativeLayout r = (RelativeLayout) findViewById(R.id.rl_video_top_containers);
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) r.getLayoutParams();
        lp2.topMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 4);
        r.setLayoutParams(lp2);
        ArmsUtils.f(getContext());


        this.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.post_media_height)));
        // Sets the status bar to fully transparent, with alpha 0 and no offset view, for the
        // small-screen layout.
        StatusBarUtil.setTranslucentForImageView(UIUtils.scanForActivity
                (mContext), 0, null);
        startDismissControlViewTimer();
        mVideoAllCallBack.e(mOriginUrl, mTitle, this);
    }

    /**
     * Copies the portrait clock text and progress to the landscape widgets. Running it after those
     * widgets change would copy stale values.
     */
    private void copyProgressToFast() {
        currentTimeView.setText(mCurrentTimeTextView.getText().toString());
        landProgressBar.setProgress(mProgressBar.getProgress());
    }

    /**
     * Reverse of copyProgressToFast. It is used when leaving fullscreen.
     */
    private void copyProgressFromFast() {
        mCurrentTimeTextView.setText(currentTimeView.getText().toString());
        mProgressBar.setProgress(landProgressBar.getProgress());
    }


    /**
     * 播放器状态
     */
    public void setStatusListener(PlayerStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Local mode skips the player ad and the play-start callback in C, and skips the error view in
     * updateStartImage.
     */
    public void setLocalPlayer(boolean isLocalPlayer) {
        localPlayer = isLocalPlayer;
    }

    public boolean getLocalPlayer() {
        return localPlayer;
    }
    public void  setShowLockScreen(boolean  show){
        lockScreenShown=show;
    }
    public boolean isShowLockScreen(){
        return lockScreenShown;
    }



    /**
     * 播放状态监听
     */
    public interface PlayStateListener {

        void onPlayStateChanged(int playState);

        void onPlayStart();

        void onProgressChanged(int currentPosition);

        void onBufferingShow();

        void onReloadRequested();
    }

    public void showSettingDialog() {
    }


}
