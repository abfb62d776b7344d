// Stand-in for the video player library's rotation helper: no sensor. It keeps whether rotation is
// enabled and whether the screen is landscape, turns the activity on request and tells the listener.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    public interface IOrientationListener {
        void portraitScreen();

        void landScreen();
    }

    private Activity activity;
    private final GSYBaseVideoPlayer videoPlayer;
    private boolean enable = true;
    private boolean disableProt;
    /** 0 portrait, 1 landscape. */
    private int isLand;
    private IOrientationListener listener;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        this.videoPlayer = videoPlayer;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public int getIsLand() {
        return isLand;
    }

    /** While set, a click does not turn a landscape screen back to portrait. */
    public void setDisableProt(boolean disableProt) {
        this.disableProt = disableProt;
    }

    public void setiOrientationListener(IOrientationListener listener) {
        this.listener = listener;
    }

    public GSYBaseVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /** Full-screen button: portrait turns to landscape, landscape back to portrait. */
    public void resolveByClick() {
        if (activity == null) return;
        if (isLand == 0) {
            toLand();
        } else if (!disableProt) {
            toPortrait();
        }
    }

    /** Back to portrait if the screen is landscape. */
    public void backToProtVideo() {
        if (activity != null && isLand != 0) toPortrait();
    }

    /** Stops following the activity (no sensor to release in the stand-in). */
    public void releaseListener() {
        activity = null;
    }

    private void toLand() {
        isLand = 1;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (listener != null) listener.landScreen();
    }

    private void toPortrait() {
        isLand = 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (listener != null) listener.portraitScreen();
    }
}
