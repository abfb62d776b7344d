/*
 * Binds the player layout's views into an MHVideoPlayer instance and routes clicks on eight of
 * them to its onViewClicked. The constructor looks up each required view in source by id, casts it
 * to the field's type and assigns it on the target. For clickable views it also keeps the View in
 * a private field and attaches a debouncing listener. unbind reverses this by nulling every target
 * field and detaching the eight listeners, and it may run only once per binding. A view missing
 * from the layout, or of the wrong type, makes construction fail before the player can use it.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mh.movie.core.R;
import com.mh.movie.core.mvp.ui.activity.player.view.VideoDanmuGuideView;
import com.mh.movie.core.mvp.ui.activity.player.view.VideoJumpPlayView;
import com.mh.movie.core.mvp.ui.activity.player.view.VideoWatchShareView;
import com.mh.movie.core.mvp.ui.widget.BatteryView;
import com.mh.movie.core.mvp.ui.widget.SeekBarNotDrag;

/**
 * 播放器界面binder
 */

public class MHVideoPlayer_ViewBinding implements Unbinder {

    /**
     * Held only between construction and unbind. unbind sets it to null and uses that null to
     * detect a second call.
     */
    private MHVideoPlayer target;

    /**
     * Kept apart from the target's typed fields, so unbind can still remove the click listeners
     * after those fields are nulled.
     */
    private View ivLandFullView;
    private View ivFullScreenView;
    private View tvVideoReloadView;
    private View tvVideoFeedbackView;
    private View rlAdView;
    private View rlAdOneView;
    private View rlShutView;
    private View ivVideoBackView;

    /**
     * Must run on the UI thread, after source has been inflated with every id used below.
     */
    @UiThread
    public MHVideoPlayer_ViewBinding(MHVideoPlayer target, View source) {
        // Stored so each listener below can forward to it and unbind can clear it.
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing
        // or the view has another type; the quoted text only names the field in that message.
        target.tvVideoPlayerTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_player_title, "field 'tvVideoPlayerTitle'", TextView.class);
        target.tvVideoPlayerTryWatchM = Utils.findRequiredViewAsType(source, R.id.tv_video_player_try_watch_m, "field 'tvVideoPlayerTryWatchM'", TextView.class);
        target.tvVideoPlayerTryWatchMOne = Utils.findRequiredViewAsType(source, R.id.tv_video_player_try_watch_m_one, "field 'tvVideoPlayerTryWatchMOne'", TextView.class);
        target.llVideoPlayerTryWatch = Utils.findRequiredViewAsType(source, R.id.ll_video_player_try_watch, "field 'llVideoPlayerTryWatch'", LinearLayout.class);
        target.llVideoPlayerTryWatchOne = Utils.findRequiredViewAsType(source, R.id.ll_video_player_try_watch_one, "field 'llVideoPlayerTryWatchOne'", LinearLayout.class);
        target.tvVideoPlayerWatchMhb = Utils.findRequiredViewAsType(source, R.id.tv_video_player_watch_mhb, "field 'tvVideoPlayerWatchMhb'", TextView.class);
        target.llVideoPlayerWatchMhb = Utils.findRequiredViewAsType(source, R.id.ll_video_player_watch_mhb, "field 'llVideoPlayerWatchMhb'", LinearLayout.class);
        target.tvVideoPlayerVideoTip = Utils.findRequiredViewAsType(source, R.id.tv_video_player_video_tip, "field 'tvVideoPlayerVideoTip'", TextView.class);
        target.tvVideoPlayerVideoTipOne = Utils.findRequiredViewAsType(source, R.id.tv_video_player_video_tip_one, "field 'tvVideoPlayerVideoTipOne'", TextView.class);
        target.rlVideoPlayerDetail = Utils.findRequiredViewAsType(source, R.id.rl_video_player_detail, "field 'rlVideoPlayerDetail'", RelativeLayout.class);
        target.rlVideoPlayerDetailOne = Utils.findRequiredViewAsType(source, R.id.rl_video_player_detail_one, "field 'rlVideoPlayerDetailOne'", RelativeLayout.class);
        target.ivPlayerVideoScreen = Utils.findRequiredViewAsType(source, R.id.iv_player_video_screen, "field 'ivPlayerVideoScreen'", ImageView.class);
        target.tvVideoPlayInfo = Utils.findRequiredViewAsType(source, R.id.tv_video_play_info, "field 'tvVideoPlayInfo'", TextView.class);

        // MHPlayerLogicView shows and hides the jump, share and danmaku-guide views bound by these
        // three lookups; calling show or hide on them after unbind hits null fields.
        target.vjpvJumpWatchMovie = Utils.findRequiredViewAsType(source, R.id.vjpv_jump_watch_movie, "field 'vjpvJumpWatchMovie'", VideoJumpPlayView.class);
        target.vwsvWatchShare = Utils.findRequiredViewAsType(source, R.id.vwsv_video_watch_share, "field 'vwsvWatchShare'", VideoWatchShareView.class);
        target.vdgvDanmuGuide = Utils.findRequiredViewAsType(source, R.id.vdgv_video_danmu_guide, "field 'vdgvDanmuGuide'", VideoDanmuGuideView.class);
        target.llVideoLoadingError = Utils.findRequiredViewAsType(source, R.id.ll_video_loading_error, "field 'llVideoLoadingError'", LinearLayout.class);
        // Clickable views take two steps, findRequiredView for the View and then castView for the
        // typed field, so the untyped View can be kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_video_reload, "field 'tvVideoReload' and method 'onViewClicked'");
        target.tvVideoReload = Utils.castView(view, R.id.tv_video_reload, "field 'tvVideoReload'", TextView.class);
        tvVideoReloadView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. Each accepted click is forwarded
        // with the clicked view, so onViewClicked must tell the eight sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The feedback button follows the same pattern, and its listener also calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_video_feedback, "field 'tvVideoFeedback' and method 'onViewClicked'");
        target.tvVideoFeedback = Utils.castView(view, R.id.tv_video_feedback, "field 'tvVideoFeedback'", TextView.class);
        tvVideoFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fast-seek overlay: container, time label and a SeekBarNotDrag progress bar.
        target.llVideoFast = Utils.findRequiredViewAsType(source, R.id.ll_video_fast, "field 'llVideoFast'", LinearLayout.class);
        target.tvVideoFastTime = Utils.findRequiredViewAsType(source, R.id.tv_video_fast_time, "field 'tvVideoFastTime'", TextView.class);
        target.sbVideoFastProgress = Utils.findRequiredViewAsType(source, R.id.sb_video_fast_progress, "field 'sbVideoFastProgress'", SeekBarNotDrag.class);
        // Two full-screen toggles, iv_full and iv_land_full, both clickable.
        view = Utils.findRequiredView(source, R.id.iv_full, "field 'ivFullScreen' and method 'onViewClicked'");
        target.ivFullScreen = Utils.castView(view, R.id.iv_full, "field 'ivFullScreen'", ImageView.class);
        ivFullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_land_full, "field 'ivLandFull' and method 'onViewClicked'");
        target.ivLandFull = Utils.castView(view, R.id.iv_land_full, "field 'ivLandFull'", ImageView.class);
        ivLandFullView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The share and setting icons get no click listener in this binder.
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_player_video_share, "field 'ivShare'", ImageView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_player_video_setting, "field 'ivSetting'", ImageView.class);
        // Phone-status row: the container, the battery view and the time text.
        target.llVideoPhoneInfoContains = Utils.findRequiredViewAsType(source, R.id.ll_player_video_phone_info, "field 'llVideoPhoneInfoContains'", LinearLayout.class);
        target.bvVideoBattery = Utils.findRequiredViewAsType(source, R.id.bv_player_video_battery, "field 'bvVideoBattery'", BatteryView.class);
        target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_player_video_time, "field 'tvVideoTime'", TextView.class);
        // The ad container, the second ad container and the shut area are all clickable and routed
        // to onViewClicked; the ad image and its shut icon between them are plain fields.
        view = Utils.findRequiredView(source,R.id.rl_ad,"field 'mRlAd' and method 'onViewClicked'");
        target.mRlAd = Utils.castView(view,R.id.rl_ad,"field 'mRlAd'",RelativeLayout.class);
        rlAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImgAd = Utils.findRequiredViewAsType(source,R.id.img_ad,"field 'mImgAd'",ImageView.class);
        target.mImgAdShut = Utils.findRequiredViewAsType(source,R.id.img_shut_ad,"field 'mImgAdShut'",ImageView.class);
        view = Utils.findRequiredView(source,R.id.rl_ad_one,"field 'mRlAdOne' and method 'onViewClicked'");
        target.mRlAdOne = Utils.castView(view,R.id.rl_ad_one,"field 'mRlAdOne'",RelativeLayout.class);
        rlAdOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source,R.id.rl_shut,"field 'mRlShut' and method 'onViewClicked'");
        target.mRlShut = Utils.castView(view,R.id.rl_shut,"field 'mRlShut'",RelativeLayout.class);
        rlShutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The function row and the danmaku toggle icon are bound without listeners.
        target.mFuncLayout = Utils.findRequiredViewAsType(source,R.id.ll_func_layout,"field 'mFuncLayout'", LinearLayout.class);
        target.mIvDanmaToggle = Utils.findRequiredViewAsType(source,R.id.iv_player_video_danma_toggle,"field 'mIvDanmaToggle'", ImageView.class);
        // Volume overlay: container, icon and a SeekBarNotDrag level bar.
        target.rlVolumn = Utils.findRequiredViewAsType(source, R.id.rl_volumn, "field 'rlVolumn'", RelativeLayout.class);
        target.ivVolumnIcon = Utils.findRequiredViewAsType(source, R.id.ic_volumn, "field 'ivVolumnIcon'", ImageView.class);
        target.pbVolumn = Utils.findRequiredViewAsType(source, R.id.pb_volumn, "field 'pbVolumn'", SeekBarNotDrag.class);
        target.llBackContainer = Utils.findRequiredViewAsType(source, R.id.ll_back_container, "field 'llBackContainer'", LinearLayout.class);
        // The back icon is the last clickable view; llBackContainer above it gets no listener
        // here.
        view = Utils.findRequiredView(source, R.id.iv_video_back, "field 'ivVideoBack' and method 'onViewClicked'");
        target.ivVideoBack = Utils.castView(view, R.id.iv_video_back, "field 'ivVideoBack'", ImageView.class);
        ivVideoBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The network and title text views end the bindings; unbind nulls the same fields in the
        // same order.
        target.tvVideoNetwork = Utils.findRequiredViewAsType(source, R.id.tv_video_network, "field 'tvVideoNetwork'", TextView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MHVideoPlayer target = this.target;
        // A second unbind throws instead of passing silently, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so if a later step throws, the binding still
        // counts as used.
        this.target = null;

        // Nulling every field drops the player's references to the bound views.
        target.tvVideoPlayerTitle = null;
        target.tvVideoPlayerTryWatchM = null;
        target.tvVideoPlayerTryWatchMOne = null;
        target.llVideoPlayerTryWatch = null;
        target.llVideoPlayerTryWatchOne = null;
        target.tvVideoPlayerWatchMhb = null;
        target.llVideoPlayerWatchMhb = null;
        target.tvVideoPlayerVideoTip = null;
        target.tvVideoPlayerVideoTipOne = null;
        target.rlVideoPlayerDetail = null;
        target.rlVideoPlayerDetailOne = null;
        target.ivPlayerVideoScreen = null;
        target.tvVideoPlayInfo = null;
        target.vjpvJumpWatchMovie = null;
        target.vwsvWatchShare = null;
        target.vdgvDanmuGuide = null;
        target.llVideoLoadingError = null;
        target.tvVideoReload = null;
        target.tvVideoFeedback = null;
        target.llVideoFast = null;
        target.tvVideoFastTime = null;
        target.sbVideoFastProgress = null;
        target.ivFullScreen = null;
        target.ivLandFull = null;
        target.ivShare = null;
        target.ivSetting = null;
        target.llVideoPhoneInfoContains = null;
        target.bvVideoBattery = null;
        target.tvVideoTime = null;
        target.mRlAd = null;
        target.mImgAd = null;
        target.mImgAdShut = null;
        target.mRlAdOne = null;
        target.mRlShut = null;
        target.mFuncLayout = null;
        target.mIvDanmaToggle =  null;
        target.rlVolumn = null;
        target.ivVolumnIcon = null;
        target.pbVolumn = null;
        target.llBackContainer = null;
        target.ivVideoBack = null;
        target.tvVideoNetwork = null;
        target.tvVideoTitle = null;

        // Listeners are removed through the kept View references, since the target's typed fields
        // are already null. After this, no bound view can reach the target through its listener.
        tvVideoReloadView.setOnClickListener(null);
        tvVideoReloadView = null;
        tvVideoFeedbackView.setOnClickListener(null);
        tvVideoFeedbackView = null;
        ivFullScreenView.setOnClickListener(null);
        ivFullScreenView = null;
        ivLandFullView.setOnClickListener(null);
        ivLandFullView = null;
        rlAdView.setOnClickListener(null);
        rlAdView = null;
        rlAdOneView.setOnClickListener(null);
        rlAdOneView = null;
        rlShutView.setOnClickListener(null);
        rlShutView = null;
        ivVideoBackView.setOnClickListener(null);
        ivVideoBackView = null;
    }
}
