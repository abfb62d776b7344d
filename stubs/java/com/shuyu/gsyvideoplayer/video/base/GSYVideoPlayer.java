// Stand-in for the video player library: full screen for the base player. The same view is marked
// full screen (no second window player is made); the action bar and status bar are hidden and
// shown again, and the callbacks are told.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    private boolean fullActionBar;
    private boolean fullStatusBar;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getEnlargeImageRes() {
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullActionBar = actionBar;
        fullStatusBar = statusBar;
        CommonUtil.hideSupportActionBar(context, actionBar, statusBar);
        setIfCurrentIsFullscreen(true);
        if (mFullscreenButton != null && getShrinkImageRes() != 0) {
            mFullscreenButton.setImageResource(getShrinkImageRes());
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.b(mOriginUrl, mTitle, this);
        return this;
    }

    /** Leaves full screen if the player is in it. */
    public void exitFullscreen() {
        if (!isIfCurrentIsFullscreen()) return;
        resolveNormalVideoShow(null, (ViewGroup) getParent(), this);
    }

    /** Puts the player back to its normal (small screen) look. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        gsyVideoPlayer.setIfCurrentIsFullscreen(false);
        gsyVideoPlayer.restoreSmallScreenState();
        if (gsyVideoPlayer.mVideoAllCallBack != null) {
            gsyVideoPlayer.mVideoAllCallBack.e(gsyVideoPlayer.mOriginUrl, gsyVideoPlayer.mTitle, gsyVideoPlayer);
        }
    }

    /** Shows the bars hidden for full screen and the enlarge icon again. */
    protected void restoreSmallScreenState() {
        CommonUtil.showSupportActionBar(getContext(), fullActionBar, fullStatusBar);
        if (mFullscreenButton != null && getEnlargeImageRes() != 0) {
            mFullscreenButton.setImageResource(getEnlargeImageRes());
        }
    }

    /** The full-screen player, which is this view while it is in full screen, else null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return isIfCurrentIsFullscreen() ? this : null;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** A floating small window is not offered by the stand-in: null. */
    public GSYBaseVideoPlayer showSmallVideo(android.graphics.Point size, boolean actionBar, boolean statusBar) {
        return null;
    }

    /** Turning to landscape enters full screen, turning back to portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen()) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (isIfCurrentIsFullscreen()) {
            exitFullscreen();
            if (orientationUtils != null) orientationUtils.setEnable(true);
        }
    }
}
