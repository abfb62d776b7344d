/*
 * Adds two timed overlays to the player: a watch-share panel shown once per video at a point
 * derived from its duration, and a danmaku guide shown in fullscreen at most once per 12 hours.
 * onPrepared restarts a repeating timer whose ticks run initGifHelper, which checks login,
 * duration and position before showing the share panel. release stops that timer, and resetData
 * lets the panel show again. The guide is decided in initVolume, which updateFullscreenWidgets
 * reaches, and several UI-reset overrides hide it. setNextEnabled, setVideoType and
 * setVideoEndTime feed the share check, and showWatchShare fills the panel and its click handler.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.content.Context;
import android.util.AttributeSet;

import com.jess.arms.c.d;
import com.mh.movie.core.mvp.utils.LoginUtils;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.WatchedShareActivity;
import com.mh.movie.core.mvp.ui.activity.player.view.VideoDanmuGuideView;
import com.mh.movie.core.mvp.ui.activity.player.view.VideoWatchShareView;
import com.mh.movie.core.mvp.ui.activity.player.view.PlayerLogicCallback;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.utils.TimerHandler;

public class MHPlayerLogicView extends MHVideoPlayer implements PlayerLogicCallback {
    private TimerHandler timerHandler2;
    private int videoType;
    private boolean watchShareShown=false;
    /**
     * Gates the share check. setNextEnabled sets it to the opposite of its argument, and
     * initGifHelper forces it true whenever videoType is 1.
     */
    private boolean watchShareArmed;
    /**
     * Seconds value from setVideoEndTime; only updateJumpViewLayout reads it.
     */
    private int videoEndTime;
    /** Set to keep the portrait-change hint from showing; the activity clears it on landscape. */
    public boolean skipPortraitHint;

    /** The detail's video type, as text ("1" for a film). */
    public void setVideoTypeText(String type) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so callers
        // must pass a digit string.
        videoType = Integer.parseInt(type);
    }

    public MHPlayerLogicView(Context context) {
        super(context);
    }

    public MHPlayerLogicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        vdgvDanmuGuide.hide();
        vwsvWatchShare.hide();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        finishGifCreate();
    }

    @Override
    public void release() {
        super.release();
        try {
            if (timerHandler2 != null) {
                timerHandler2.execFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void resetData() {
        super.resetData();
        // Clearing the flag lets the share panel show again for the next video.
        watchShareShown=false;
    }

    public void finishGifCreate() {
        //10秒一次 循环检测
        if (timerHandler2 != null) {
            // Ends any earlier timer before the reference is replaced; once the reference is
            // dropped, release could no longer reach that timer.
            timerHandler2.execFinish();
        }
        timerHandler2 = new TimerHandler(Integer.MAX_VALUE, 10*1000);
        timerHandler2.setExecTimerListener(new TimerHandler.ExecTimerListener() {
            @Override
            public void execInterval(int timer) {
                initGifHelper();
            }

            @Override
            public void autoFinish() {
            }
        });
        timerHandler2.startTime();
    }
    public void initGifHelper() {
        // Films (type 1) are always armed; other types are armed only after setNextEnabled(false).
        if(videoType==1){
            watchShareArmed=true;
        }
        if(watchShareArmed){
            if(watchShareShown){
                return;
            }
            if(localPlayer){
                return;
            }
            if(!LoginUtils.isLoggedIn()){
                return;
            }
            // minutes rounds down, so a 10 min 59 s video (659 s gives 10) still returns here;
            // only 11 whole minutes or more get past.
            int totalSeconds = getDuration() / 1000;
            int minutes = totalSeconds / 60;
            if (minutes <= 10) {
                return;
            }
            // Worked example: a 90-minute video is 5400 s, 90% of that is 4860 s, and with
            // videoEndTime 0 the trigger is 4860 s. Since 5400 is at least 4860 the check passes,
            // and the panel shows on the first tick at or after 81:00 of play.
            int triggerSeconds = updateJumpViewLayout(videoType);
            // Skips videos whose whole-minute length is below the trigger, because the position
            // could never reach it.
            if (minutes * 60 < triggerSeconds) {
                return;
            }
            int currentSeconds = getCurrentPositionWhenPlaying() / 1000;
            if(currentSeconds>=triggerSeconds){
                vwsvWatchShare.show();
                // Set right after showing, so later ticks return early until resetData clears it.
                watchShareShown=true;
            }
        }
    }

    private int updateJumpViewLayout(int videoType) {
        // getDuration() is cut to whole seconds before the 0.9 factor, and the cast truncates:
        // 5,400,500 ms gives 5400 s, then 4860. The result is the distance from videoEndTime to
        // that mark and is never negative.
        int videoTotalTime = (int) (getDuration() / 1000 * 0.9 );
        int triggerTime = videoEndTime;
        int spaceTime = Math.abs(triggerTime - videoTotalTime);
        return spaceTime;
    }

    /**
     * True only in fullscreen, after at least 15 played minutes, with danmaku open, and with no
     * stored last-shown time or one at least 12 hours old.
     */
    public boolean applyBulletLayout() {
        // A logged-in user gets false here, before any of the other checks run.
        if(LoginUtils.isLoggedIn()){
            return false;
        }
        if(!isIfCurrentIsFullscreen()){
            return false;
        }
        // Played position in whole minutes: 14 min 59 s gives 14 and fails the check.
        int minutes = getCurrentPositionWhenPlaying() / 1000 / 60;
        if(minutes<15){
            return false ;
        }
        if(!danmakuShow){
            return false;
        }
        long lastShownTime = d.d(mContext, "show_danmu_guide_last_time");
        // A zero from this lookup counts as never shown.
        if (lastShownTime == 0)
            return true;
        // 12 hours is 43,200,000 ms, which fits in an int before it is widened for the long
        // subtraction.
        if (System.currentTimeMillis() - lastShownTime >= 1000 * 60 * 60 * 12) {
            return true;
        }
        return false;
    }

    @Override
    public void initVolume() {
        // super.initVolume and the guide callback run only when the guide is due; otherwise the
        // whole override does nothing.
        if(applyBulletLayout()){
            super.initVolume();
            vdgvDanmuGuide.setCallback(new VideoDanmuGuideView.DanmuGuideCallback() {
                @Override
                public void onGuideClick() {
                    com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
                }
            });
            // Passes the current time under the same key that applyBulletLayout looks up, so the
            // 12-hour window is measured from this call.
            d.a(mContext, "show_danmu_guide_last_time", System.currentTimeMillis());
        }
    }

    @Override
    public void updateFullscreenWidgets() {
        super.updateFullscreenWidgets();
        if (isIfCurrentIsFullscreen()) {
            initVolume();
        }
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        vdgvDanmuGuide.hide();
    }

    @Override
    public void sendDanmaku(String danmu) {
        // While the guide is visible the send is swallowed: the text never reaches super and is
        // lost.
        if(vdgvDanmuGuide.isVisible()){
            com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
            return;
        }
        super.sendDanmaku(danmu);
    }

    @Override
    public void setNextEnabled(boolean enable) {
        super.setNextEnabled(enable);
        // Enabling next disarms the share check for non-film types; for type 1, the next run of
        // initGifHelper re-arms it.
        if(enable){
            watchShareArmed=false;
        }else{
            watchShareArmed=true;
        }
    }
    @Override
    public void initBrightness() {
        super.initBrightness();
        vdgvDanmuGuide.hide();
    }
    public void setVideoEndTime(int offSeconds) {
        this.videoEndTime=offSeconds;
    }
    public void setVideoType(int videoType) {
        this.videoType=videoType;
    }

    /**
     * 设置分享视图的信息与点击回调
     */
    @Override
    public void showWatchShare(int videoId, int videoType, int videoInfoId, int watchedTime, String coverUrl, String videoTitle, String description) {
        String watchShareText = "";
        // Types other than 1 to 4 leave the suffix empty.
        switch (videoType){
            case 1:
                watchShareText = "部电影";
                break;
            case 2:
                watchShareText = "部电视剧";
                break;
            case 3:
                watchShareText = "部动漫";
                break;
            case 4:
                watchShareText = "部综艺";
                break;
        }
        setWatchShareInfo(videoId, watchShareText);
        // Each call replaces the callback, so a click uses the arguments of the latest
        // showWatchShare call.
        vwsvWatchShare.setCallback(new VideoWatchShareView.ShareCallback() {
            @Override
            public void onShareClick() {
                // When this check fails, the panel stays open and the share screen is not started.
                if (!d.b(mContext, AppConfig.KEY_IS_LOGIN)) {
                    com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
                    return;
                }
                vwsvWatchShare.hide();
                WatchedShareActivity.start(mContext, videoId, videoType, videoInfoId, watchedTime, coverUrl, videoTitle, description);
            }
        });
    }
}
