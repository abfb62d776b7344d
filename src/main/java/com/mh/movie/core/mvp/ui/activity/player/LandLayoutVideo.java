/*
 * Video player view built on DanmakuVideoPlayer that adds a landscape control bar, a settings
 * panel, episode and clarity pickers, a screen-lock hint, screenshot and GIF capture, and sharing.
 * initViews wires click and touch listeners. These either change the local UI or pass the action
 * to a VideoControlListener and a ScreenLockListener supplied by the host. The overridden player
 * callbacks copy progress, time and state onto the landscape bar next to the inherited
 * small-screen controls. GIF capture is a chain: a touch on the record button starts the helper
 * and timer, the timer's autoFinish stops it into a file, and the helper's result callback either
 * shares that file or restores the UI. The flags gifRecording, shareInProgress and mLockCurScreen
 * are shared by these paths and decide when widgets and the lock hint may be hidden or shown.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jess.arms.c.d;
import com.mh.movie.core.R;
import com.mh.movie.core.share.ShareManager;
import com.mh.movie.core.mvp.model.entity.ClarityEntity;
import com.mh.movie.core.mvp.model.entity.ShareRequest;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.player.view.PlayerDialogFrameLayout;
import com.mh.movie.core.mvp.ui.activity.player.view.PlaySettingDialog;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.FormatDigitalUtil;
import com.mh.movie.core.mvp.ui.utils.PermissionUtils;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.TimerHandler;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.ClarityView;
import com.mh.movie.core.mvp.ui.widget.SeekBarNotDrag;
import com.mh.movie.core.mvp.ui.widget.TvPartLandView;
import com.shuyu.gsyvideoplayer.c.c;
import com.shuyu.gsyvideoplayer.c.e;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GifCreateHelper;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

//直接横竖屏切换的播放
public class LandLayoutVideo extends DanmakuVideoPlayer {
    /**
     * Within this class it starts true and is changed only by showScreenLock, which sets it to
     * false one second after being called in full screen.
     */
    public boolean canShowControls = true;//通过屏幕锁隐藏视频控制的标志位
    /**
     * Written through setScreenLock and read only by showScreenLock, to choose the locked or
     * unlocked icon and text.
     */
    public boolean screenLocked = false;//屏幕锁，只是标记目前锁屏的状态
    /**
     * The on/off state of this switch and of continuousPlayView is kept in the view's tag, seeded
     * in initViews from AppConfig.settings.
     */
    ImageView skipHeadAndTailView;//自动跳过片头片尾
    ImageView continuousPlayView;//自动连播
    SeekBar volumeSeekBar;
    SeekBar brightness_seek_bar;
    ClarityView clarityView;
    TvPartLandView tvPartView;
    /**
     * Set through setiLandVideoOnClick. The settings, next, clarity, episode and share buttons act
     * only when it is non-null, so before it is set they do nothing.
     */
    VideoControlListener videoControlListener;//横屏控制接口
    LinearLayout pauseLayout;//暂停布局
    ImageView shotView;//截图
    ImageView recordGifView;//录屏

    //landscape
    protected SeekBarNotDrag landProgressBar;
    protected TextView currentTimeView, totalTimeView;
    protected ViewGroup bottomLandLayout;
    protected View startLandView;
    PlayerDialogFrameLayout dialogFrameLayout;
    /**
     * Set through setiLandLock; it receives lock clicks and the share-state changes raised by
     * screenshots, GIF capture and the share dialog.
     */
    protected ScreenLockListener screenLockListener;//控制屏幕锁事件
    /**
     * Set to true only when next is clicked while a listener is present; nothing in this class
     * resets it.
     */
    protected boolean nextClicked = false;//点击下一集的标志位

    /**
     * True from the moment GIF capture starts until the helper reports a result or a too-short
     * press cancels it. While it is true, hideAllWidget returns early so the recording overlay
     * stays up.
     */
    private boolean gifRecording = false;//是否正处于录屏状态
    /**
     * Created in setupGifRecording; its interval callback drives the seconds label and its
     * autoFinish stops the capture.
     */
    private TimerHandler timerHandler;
    /**
     * True while a share dialog is open or a recorded GIF is being finished. It is cleared when
     * the dialog is dismissed or the conversion fails, and showScreenLock does nothing while it is
     * true.
     */
    public boolean shareInProgress = false;//是否正在分享

    ImageView danmaToggleView;//弹幕开关
    RelativeLayout danmaLayout;//弹幕布局

    View controlBgView;

    LinearLayout screenLockLayout;
    ImageView screenLockIcon;
    TextView screenLockText;
    /**
     * Built by initGifHelper at the end of setupGifRecording; the record button's touch listener
     * reads its isGeneraGif flag to swallow touches while a GIF is still being produced.
     */
    private GifCreateHelper gifHelper;//生成gif的工具
    ImageView nextView;
    TextView tvPartChoiceView;
    TextView hdChoiceView;
    TextView speedBitChoiceView;
    ImageView shareView;
    ImageView settingView;
    RelativeLayout settingLayout;
    ImageView settingCloseView;
    ImageView collectView;
    /**
     * Shared click handler for the buttons wired in initViews; it dispatches on view id, and each
     * branch below matches one button.
     */
    View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            // While mCurrentState is 6, every click is dropped before any branch runs.
            if (mCurrentState == 6) {
                return;
            }
            if (i == R.id.iv_player_video_setting) {
                if (videoControlListener != null) {
                    videoControlListener.onSettingClick();
                    // hideAllWidget returns early while a GIF is recording, so during recording
                    // these buttons leave the controls on screen.
                    hideAllWidget();
                }
            } else if (i == R.id.iv_video_land_setting_close) {
                hideSettingLayout();
            } else if (i == R.id.iv_video_land_skip_head_and_tail) {
                // toggleSwitch flips the icon and tag, writes the new value into
                // AppConfig.settings and saves the settings at once.
                toggleSwitch(skipHeadAndTailView);
            } else if (i == R.id.iv_video_land_continuous_play) {
                toggleSwitch(continuousPlayView);
            } else if (i == R.id.iv_player_video_next) {
                if (videoControlListener != null) {
                    // The flag is raised before the callback, so it is already true when the
                    // listener runs.
                    nextClicked = true;
                    videoControlListener.onNextClick();
                }
            } else if (i == R.id.btn_video_hd_choice) {
                if (videoControlListener != null) {
                    videoControlListener.onHdChoiceClick();
                    hideAllWidget();
                }
            } else if (i == R.id.btn_video_tv_part_choice) {
                if (videoControlListener != null) {
                    videoControlListener.onTvPartClick();
                    hideAllWidget();
                }
            } else if (i == R.id.ll_video_land_screen_lock) {
                if (screenLockListener != null) {
                    // The listener is told first and then the hint is shown; showScreenLock itself
                    // does nothing while a share is in progress.
                    screenLockListener.onLockClick();
                }

                showScreenLock();
            } else if (i == R.id.iv_player_video_danma_toggle) {
                startDismissControlViewTimer();
                toggleDanmaku();
            } else if (i == R.id.iv_player_video_share) {
                if (videoControlListener != null) {
                    videoControlListener.onShareClick();
                    hideAllWidget();
                }
            } else if (i == R.id.iv_video_shot) {
                // In state 3 the screenshot is refused with a message and nothing else happens.
                if (mCurrentState == 3) {
                    T.show(getActivityContext(), "截屏功能暂不可用，请稍后重试", 1000);
                    return;
                }

                // initDanmaku, defined below, takes the screenshot and starts the share flow.
                initDanmaku();

            } else if (i == R.id.btn_video_speed_bit_choice) {
                // The speed button opens PlaySettingDialog inside dialogFrameLayout, which is part
                // of this view's own layout.
                showSettingDialog();
            }
        }
    };

    /**
     * Both constructors bind views right after the parent constructor, so the fields are set
     * before any other method is called on the view.
     */
    public LandLayoutVideo(Context context) {
        super(context);
        initViews();
    }

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    //根据视图id，找到对应的视图
    public void initViews() {
        // The layout must contain every id used here without a null check. Otherwise the call that
        // follows the lookup fails with a NullPointerException, and each cast assumes the view has
        // the stated type.
        settingLayout = (RelativeLayout) findViewById(R.id.rl_video_land_setting);
        settingCloseView = (ImageView) findViewById(R.id.iv_video_land_setting_close);
        settingCloseView.setOnClickListener(clickListener);
        collectView = (ImageView) findViewById(R.id.iv_video_land_collect);
        // Collect clicks pass through RxView with throttleFirst, so only the first click in each
        // two-second window is handled and faster repeats are dropped.
        com.jakewharton.rxbinding.view.RxView.clicks(collectView)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe((rx.functions.Action1<Void>) v -> {
                    // When d.b gives false for AppConfig.KEY_IS_LOGIN, the handler passes
                    // QuickLoginActivity to ArmsUtils.a and returns, leaving the collect state
                    // unchanged.
                    boolean isLoggedIn = d.b(getContext(), AppConfig.KEY_IS_LOGIN);
                    if (!isLoggedIn) {
                        com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
                        return;
                    }
                    if (videoControlListener != null) {
                        // The tag is flipped first, so the value reported is the new state: true
                        // once the view shows the collected icon.
                        toggleCollect(collectView);
                        videoControlListener.onCollectClick((boolean) collectView.getTag());
                    }
                });

        skipHeadAndTailView = (ImageView) findViewById(R.id.iv_video_land_skip_head_and_tail);
        skipHeadAndTailView.setOnClickListener(clickListener);
        // Icon and tag are both seeded from the saved settings, so the first toggleSwitch starts
        // from the stored value.
        skipHeadAndTailView.setImageResource(AppConfig.settings.isSkipHeadAndEnd() ? R.mipmap.video_switch_open : R.mipmap.video_switch_close);
        skipHeadAndTailView.setTag(AppConfig.settings.isSkipHeadAndEnd());   // toggleSwitch reads the state from the tag

        continuousPlayView = (ImageView) findViewById(R.id.iv_video_land_continuous_play);
        continuousPlayView.setOnClickListener(clickListener);
        continuousPlayView.setImageResource(AppConfig.settings.isContinuousPlay() ? R.mipmap.video_switch_open : R.mipmap.video_switch_close);
        continuousPlayView.setTag(AppConfig.settings.isContinuousPlay());
        volumeSeekBar = (SeekBar) findViewById(R.id.sb_video_land_volume);
        brightness_seek_bar = (SeekBar) findViewById(R.id.sb_video_land_light);
        tvPartView = (TvPartLandView) findViewById(R.id.tplv_tv_part);
        clarityView = (ClarityView) findViewById(R.id.cv_clarity);
        danmaLayout = (RelativeLayout) findViewById(R.id.ll_player_video_danma);
        danmaToggleView = (ImageView) findViewById(R.id.iv_player_video_danma_toggle);
        danmaToggleView.setOnClickListener(clickListener);

        shareView = (ImageView) findViewById(R.id.iv_player_video_share);
        shareView.setOnClickListener(clickListener);
        settingView = (ImageView) findViewById(R.id.iv_player_video_setting);
        settingView.setOnClickListener(clickListener);


        screenLockLayout = (LinearLayout) findViewById(R.id.ll_video_land_screen_lock);
        screenLockIcon = (ImageView) findViewById(R.id.iv_video_land_screen_lock);
        screenLockLayout.setOnClickListener(clickListener);
        screenLockText = (TextView) findViewById(R.id.tv_video_land_screen_lock);
        nextView = (ImageView) findViewById(R.id.iv_player_video_next);
        nextView.setOnClickListener(clickListener);
        //清晰度
        hdChoiceView = (TextView) findViewById(R.id.btn_video_hd_choice);
        hdChoiceView.setOnClickListener(clickListener);
        tvPartChoiceView = (TextView) findViewById(R.id.btn_video_tv_part_choice);
        tvPartChoiceView.setOnClickListener(clickListener);

        speedBitChoiceView = (TextView) findViewById(R.id.btn_video_speed_bit_choice);
        //保存截屏图片
        shotView = (ImageView) findViewById(R.id.iv_video_shot);
        //录屏
        recordGifView = (ImageView) findViewById(R.id.iv_video_record_git);
        bottomLandLayout = (ViewGroup) findViewById(R.id.layout_land_bottom);
        landProgressBar = (SeekBarNotDrag) findViewById(R.id.progress_land);
        currentTimeView = (TextView) findViewById(R.id.current_land);
        totalTimeView = (TextView) findViewById(R.id.total_land);
        startLandView = findViewById(R.id.start_land);

        controlBgView = findViewById(R.id.view_video_control_bg);

        //drawable for seekbar
        landProgressBar.setThumb(new UIUtils().createDrawableSelector(getActivityContext().getApplicationContext()));
        // The landscape bar and the inherited small-screen bar get the same thumb selector.
        mProgressBar.setThumb(new UIUtils().createDrawableSelector(getActivityContext().getApplicationContext()));
        dialogFrameLayout = (PlayerDialogFrameLayout) findViewById(R.id.fdfl_video_dialog_full);
        speedBitChoiceView.setOnClickListener(clickListener);
        shotView.setOnClickListener(clickListener);
        recordGifView.setOnClickListener(clickListener);
        pauseLayout = (LinearLayout) findViewById(R.id.ll_video_pause);
        if (startLandView != null)
            startLandView.setOnClickListener(this);
        if (landProgressBar != null) {
            landProgressBar.setOnSeekBarChangeListener(this);
            landProgressBar.setOnTouchListener(this);
        }
        // This reads the music stream maximum from mAudioManager, so it relies on the parent
        // having created that field.
        setupVolumeAndBrightness();
        setupGifRecording();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        super.onStartTrackingTouch(bar);
    }

    //截屏
    public void initDanmaku() {
        // taskShotPic is given a callback and true. A non-null bitmap is shared as an image and
        // the lock listener is told that sharing started; a null bitmap gives only the failure
        // text and no share.
        taskShotPic(new e() {
            @Override
            public void a(Bitmap bitmap) {
                if (bitmap != null) {
                    shareContent(bitmap, null, true);
                    if (screenLockListener != null) {
                        screenLockListener.onShareStateChange(true);
                    }
                } else {
                    T.show(getActivityContext(), "截屏功能不可用，请稍后再试", 1000);
                }
            }
        }, true);
    }

    //录屏功能接受触摸事件
    public void setupGifRecording() {
        // TimerHandler gets 100 and 100L. execInterval below clamps its value at 100 and divides
        // it by 10, so the label tops out at 10.0 seconds.
        timerHandler = new TimerHandler(100, 100L);
        final OnTouchListener gifTouch = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Time since the finger went down; on ACTION_UP it is the length of the press,
                // which is checked against the 0.5 s minimum.
                long eventtime = event.getEventTime() - event.getDownTime();

                // Every touch is swallowed while the helper is still producing a GIF, and also
                // whenever mCurrentState is not 2.
                if (gifHelper.isGeneraGif)//正在生成gif
                    return true;
                if (mCurrentState != 2) {
                    T.show(getActivityContext(), "截取GIF功能暂不可用，请稍后重试", 1000);
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (gifRecording) return true;
                        //影片最后10s不能截取
                        if ((getDuration() / 1000) - (getCurrentPositionWhenPlaying() / 1000) < 10) {
                            T.show(getActivityContext(), "影片最后10s不能截取Gif", 1000);
                            return true;
                        }
                        // Recording starts only inside the permission callback, and the check on
                        // the event's action skips the start when it already reads ACTION_UP.
                        PermissionUtils.requestPermission(getActivityContext(), PermissionUtils.EXTERNAL_GROUP, () -> {
                            if (event.getAction() == MotionEvent.ACTION_UP) return;
                            // In state 5, playback is restarted through startButtonLogic before
                            // capture begins.
                            if (mCurrentState == 5) {
                                startButtonLogic();
                            }
                            timerHandler.startTime();
                            hideAllWidget();
                            gifRecording = true;
                            // lockTouchLogic shows the closed-lock icon while this is set; it is
                            // cleared again on cancel and when the helper reports.
                            mLockCurScreen = true;
                            setViewShowState(controlBgView, VISIBLE);
                            findViewById(R.id.ll_video_record_gif_contains).setVisibility(VISIBLE);
                            TextView textView = (TextView) findViewById(R.id.tv_video_create_gif_ing);
                            textView.setText("正在截取视频...");
                            recordGifView.setVisibility(VISIBLE);
                            recordGifView.setImageResource(R.mipmap.ico_fullplayer_gif_pre);
                            // Capture works in the directory from RHelp.getMahuaGifPath, the same
                            // directory finishGifCreate later builds the output file in.
                            gifHelper.startGif(RHelp.getMahuaGifPath());
                        });
                        break;
                    case MotionEvent.ACTION_UP:
                        if (gifHelper.isGeneraGif) {
                            return true;
                        }
                        if (!gifRecording) {
                            return true;
                        }
                        // A press shorter than 500 ms cancels the capture. gifRecording is cleared
                        // before hideAllWidget, because otherwise the hide call would return early
                        // and the overlay would stay.
                        if (eventtime < 500) {
                            T.show(getActivityContext(), "至少需要录屏0.5s", 1000);
                            gifRecording = false;
                            mLockCurScreen = false;
                            ((TextView) findViewById(R.id.tv_video_record_gif_time))
                                    .setText("0 s");
                            recordGifView.setImageResource(R.mipmap.ico_fullplayer_gif);
                            hideAllWidget();
                            timerHandler.cancelTime();
                            gifHelper.cancelGifCreate();
                            return true;
                        }
                        // A longer press finishes the timer early, unless it has already finished
                        // on its own.
                        if (!timerHandler.isExecFinish)
                            timerHandler.execFinish();
                        break;
                }

                return true;
            }
        };
        recordGifView.setOnTouchListener(gifTouch);
        timerHandler.setExecTimerListener(new TimerHandler.ExecTimerListener() {
            @Override
            public void execInterval(int tenSpace) {
                // Caps the value at 100 so the label never goes past 10.0 s. For example, 37
                // becomes 3.7 and 140 becomes 10.0 before formatting.
                if (tenSpace > 100) {
                    tenSpace = 100;
                }

                String decimal = FormatDigitalUtil.formatDecimal4(tenSpace / 10.0);
                ((TextView) findViewById(R.id.tv_video_record_gif_time))
                        .setText(decimal + " s");
            }

            @Override
            public void autoFinish() {
                // The share flag and the listener are raised before stopping, so showScreenLock
                // stays blocked while the GIF is converted; playback is paused until the helper
                // reports.
                shareInProgress = true;
                if (screenLockListener != null) {
                    screenLockListener.onShareStateChange(true);
                }
                finishGifCreate();
                onVideoPause();
            }
        });

        initGifHelper();

    }

    /**
     * Stops capture into a file named Video_ followed by the current epoch milliseconds and .gif,
     * inside the GIF directory, then changes the status text. The outcome arrives later, in the
     * callback set up by initGifHelper.
     */
    private void finishGifCreate() {
        String path = RHelp.getMahuaGifPath().getAbsolutePath()
                + File.separator
                + "Video_" + System.currentTimeMillis() + ".gif";
        final File file = new File(path);

        gifHelper.stopGif(file);

        TextView textView = (TextView) findViewById(R.id.tv_video_create_gif_ing);
        textView.setText("正在生成gif ...");
    }

    private void initGifHelper() {
        // The helper takes this player and a two-method callback: the first method only logs the
        // position and total, and the second receives the outcome and the file.
        gifHelper = new GifCreateHelper(this, new c() {
            @Override
            public void a(int curPosition, int total) {
                timber.log.Timber.tag("TTT").d("gif curPosition:" + curPosition + " total:" + total);
            }

            @Override
            public void a(boolean success, File file) {
                // Handling is posted to the view's message queue, so every widget change below
                // runs on the main thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // On success the GIF file is shared as an emoji-type request. On failure,
                        // playback resumes and the share flag and listener are cleared here,
                        // because no share dialog will be dismissed to do it.
                        if (success) {
                            timber.log.Timber.tag("TTT").d("success:" + success + " file:" + file.getAbsolutePath() + " name:" + file.getName());
                            shareContent(null, file.getAbsolutePath(), false);
                        } else {
                            T.show(getActivityContext(), "转gif失败", 1000);
                            onVideoResume();
                            shareInProgress = false;
                            if (screenLockListener != null) {
                                screenLockListener.onShareStateChange(false);
                            }
                        }
                        // The recording state is reset either way; gifRecording goes false before
                        // hideAllWidget so the hide is not skipped.
                        gifRecording = false;
                        mLockCurScreen = false;
                        ((TextView) findViewById(R.id.tv_video_record_gif_time))
                                .setText("0 s");
                        recordGifView.setImageResource(R.mipmap.ico_fullplayer_gif);
                        hideAllWidget();
                    }
                });

            }
        });
    }

    public TextView getHdQuityBtn() {
        return hdChoiceView;
    }

    //弹幕开关
    @Override
    protected void toggleDanmaku() {
        // super flips danmakuShow first, so the icon, layout and margin below follow its new
        // value.
        super.toggleDanmaku();
        updateBulletToggle(danmakuShow);
        // controlLayout's bottom margin is pulled down further with bullets on: -32 dp, against
        // -20 dp when they are off.
        LinearLayout.LayoutParams progressLayoutParams = (LinearLayout.LayoutParams) controlLayout.getLayoutParams();

        if (danmakuShow) {
            setViewShowState(danmaLayout, VISIBLE);
            progressLayoutParams.bottomMargin = -(int) com.jess.arms.utils.DeviceUtils.dpToPixel(mContext, 32.0F);
        } else {
            setViewShowState(danmaLayout, GONE);
            progressLayoutParams.bottomMargin = -(int) com.jess.arms.utils.DeviceUtils.dpToPixel(mContext, 20.0F);
        }
    }


    //根据弹幕开关的状态，修改布局
    protected void updateBulletToggle(boolean show) {
        // Chooses the icon and moves progressContainer between the two parent layouts to match the
        // bullet state.
        danmaToggleView.setImageResource(show ? R.mipmap.ico_player_bulletscreen_light : R.mipmap.ico_player_bulletscreen_dark);
        if (!show) {
            restoreBulletLayout();
        } else {
            applyBulletLayout();
        }
    }

    //弹幕关闭
    protected void restoreBulletLayout() {
        landInputEdit.setVisibility(GONE);
        // progressContainer is removed from both possible parents first: a view can have only one
        // parent, and addView on a child that still has one throws IllegalStateException.
        progressLayout.removeView(progressContainer);
        danmuLayout.removeView(progressContainer);

        LinearLayout.LayoutParams progressLayoutParams = (LinearLayout.LayoutParams) progressContainer.getLayoutParams();
        // With bullets off, the container sits flush with zero side and bottom margins, and the
        // landscape seek bar is raised 32 dp instead.
        progressLayoutParams.leftMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 0.0F);
        progressLayoutParams.rightMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 0.0F);
        progressLayoutParams.bottomMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 0.0F);

        RelativeLayout.LayoutParams landseekbarParams = (RelativeLayout.LayoutParams) landProgressBar.getLayoutParams();
        landseekbarParams.bottomMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 32.0F);
        landProgressBar.setLayoutParams(landseekbarParams);


        // The container goes into danmuLayout when bullets are off and into progressLayout when
        // they are on.
        danmuLayout.addView(progressContainer, progressLayoutParams);
    }

    //弹幕开启显示的布局
    private void applyBulletLayout() {
        // With bullets on, the input field shows, the container gets 16 dp side margins and a -32
        // dp bottom margin, and the seek bar's own bottom margin drops to 0.
        landInputEdit.setVisibility(VISIBLE);
        progressLayout.removeView(progressContainer);
        danmuLayout.removeView(progressContainer);

        LinearLayout.LayoutParams progressLayoutParams = (LinearLayout.LayoutParams) progressContainer.getLayoutParams();
        progressLayoutParams.leftMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 16.0F);
        progressLayoutParams.rightMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 16.0F);
        progressLayoutParams.bottomMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), -32.0F);

        RelativeLayout.LayoutParams landseekbarParams = (RelativeLayout.LayoutParams) landProgressBar.getLayoutParams();
        landseekbarParams.bottomMargin = (int) com.jess.arms.utils.DeviceUtils.dpToPixel(getContext(), 0.0F);
        landProgressBar.setLayoutParams(landseekbarParams);

        progressLayout.addView(progressContainer, progressLayoutParams);
    }

    //重置数据
    @Override
    protected void resetData() {
        super.resetData();
        // Keeps the landscape bar in step with the inherited reset.
        landProgressBar.setProgress(0);
    }

    //设置播放ui状态
    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // In state 6 the bar is filled to 100, and the current time copies whatever the total
        // label shows.
        if (mCurrentState == 6) {
            landProgressBar.setProgress(100);
            currentTimeView.setText(totalTimeView.getText());
        }
    }

    //进度更新
    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // The landscape bar is left alone while the user is touching a progress bar, so playback
        // updates don't overwrite a drag, and while the reported time is still 0. The total label
        // is always refreshed.
        if (!mTouchingProgressBar && currentTime > 0) {
            landProgressBar.setProgress(progress);
        }
        totalTimeView.setText(CommonUtil.stringForTime(totalTime));
        if (currentTime > 0)
            currentTimeView.setText(CommonUtil.stringForTime(currentTime));
    }

    //设置缓冲进度
    @Override
    protected void setSecondaryProgress(int secProgress) {
        super.setSecondaryProgress(secProgress);
        // A zero buffer value, or playback from a cached file, leaves the landscape bar's
        // secondary progress untouched.
        if (secProgress != 0 && !getGSYVideoManager().isCacheFile()) {
            landProgressBar.setSecondaryProgress(secProgress);
        }
    }

    //重置进度和时间
    @Override
    protected void resetProgressAndTime() {
        super.resetProgressAndTime();
        landProgressBar.setProgress(0);
        landProgressBar.setSecondaryProgress(0);
        currentTimeView.setText(CommonUtil.stringForTime(0));
        totalTimeView.setText(CommonUtil.stringForTime(0));
    }

    //播放还原设置进度和时间
    @Override
    protected void loopSetProgressAndTime() {
        super.loopSetProgressAndTime();
        // Unlike resetProgressAndTime, this keeps the total time label; only the progress and the
        // current time go back to zero.
        landProgressBar.setProgress(0);
        landProgressBar.setSecondaryProgress(0);
        currentTimeView.setText(CommonUtil.stringForTime(0));
    }

    //小屏显示播放ui
    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // After the inherited change, updateFullscreenWidgets chooses which bottom bar is visible.
        updateFullscreenWidgets();
    }

    //小屏显示缓冲ui
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        //录屏时缓冲400ms后仍未恢复播放，则结束录制
        if (gifRecording) {
            // Each buffering event during recording queues its own 400 ms check on a new Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentState != 2)
                        timerHandler.execFinish();
                }
            }, 400);
        }
    }

    //显示所有的控件，如播放暂停按钮，工具栏，seekBar等等
    @Override
    protected void showAllWidget() {
        super.showAllWidget();
        updateFullscreenWidgets();
    }

    //隐藏所有的控件
    @Override
    protected void hideAllWidget() {
        if (gifRecording)//录屏时不隐藏
            return;
        super.hideAllWidget();
        // Besides the inherited widgets, this hides the landscape bar, the lock, the screenshot
        // and GIF buttons, the dim background and the recording overlay.
        setViewShowState(bottomLandLayout, INVISIBLE);
        setViewShowState(mLockScreen, INVISIBLE);
        setViewShowState(shotView, INVISIBLE);
        setViewShowState(recordGifView, INVISIBLE);
        setViewShowState(controlBgView, GONE);
        setViewShowState(findViewById(R.id.ll_video_record_gif_contains), GONE);
    }

    /**
     * Only one bottom bar shows at a time: full screen uses bottomLandLayout plus the screenshot
     * and GIF buttons, and otherwise mBottomContainer. The else branch leaves the screenshot and
     * GIF buttons as they are.
     */
    public void updateFullscreenWidgets() {
        if (isIfCurrentIsFullscreen()) {
            setViewShowState(bottomLandLayout, VISIBLE);
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(shotView, VISIBLE);
            setViewShowState(recordGifView, VISIBLE);
        } else {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(bottomLandLayout, GONE);
        }
    }

    //点击控件触发的时间
    @Override
    public void onClick(View v) {
        // super handles the inherited ids; the only id added here is start_land.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.start_land) {
            clickStartIcon();
        }
    }

    //清除所有高亮显示的控件
    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        setViewShowState(bottomLandLayout, GONE);
        setViewShowState(shotView, GONE);
        setViewShowState(recordGifView, GONE);
    }

    //清晰动画效果播放完成的布局
    @Override
    protected void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setViewShowState(shotView, GONE);
        setViewShowState(recordGifView, GONE);
    }

    //根据当前的播放状态，点击切换变化布局
    @Override
    protected void onClickUiToggle() {
        // Each branch checks both bottom bars, so a tap hides when either bar is shown and shows
        // when neither is. In state 1 a tap can only hide, state 6 uses the complete show and
        // clear variants, and other states change nothing after super.
        super.onClickUiToggle();
        //landscape
        if (mCurrentState == 1) {
            if (mBottomContainer.isShown() || bottomLandLayout.isShown()) {
                hideAllWidget();
            }
        } else if (mCurrentState == 2) {
            if (!mBottomContainer.isShown() && !bottomLandLayout.isShown()) {
                showAllWidget();
            } else {
                hideAllWidget();
            }
        } else if (mCurrentState == 5) {
            if (!mBottomContainer.isShown() && !bottomLandLayout.isShown()) {
                showAllWidget();
            } else {
                hideAllWidget();
            }
        } else if (mCurrentState == 6) {
            if (!mBottomContainer.isShown() && !bottomLandLayout.isShown()) {
                changeUiToCompleteShow();
            } else {
                changeUiToCompleteClear();
            }
        } else if (mCurrentState == 3) {
            if (!mBottomContainer.isShown() && !bottomLandLayout.isShown()) {
                showAllWidget();
            } else {
                hideAllWidget();
            }
        }
    }

    //隐藏菜单
    @Override
    protected void hideMenuTab() {
        super.hideMenuTab();
        // In full screen, the support action bar is hidden as well.
        if (isIfCurrentIsFullscreen()) {
            CommonUtil.hideSupportActionBar(mContext, true, true);
        }
    }

    public void setHdChoice(int resolution) {
        hdChoiceView.setText(CommonTools.getClarityText(resolution));
    }

    /**
     * 切换视频源
     */
    public void switchUrl(String url) {
        // The switch is ignored until something has played. Otherwise the position is saved, the
        // player is reset and set up with the new url and the old cache and title, and playback
        // starts by seeking to the saved position.
        if (!mHadPlay) {
            return;
        }
        // The position is read before onVideoReset, so the reset cannot change the saved value.
        long currentTime = mCurrentPosition;
        onVideoReset();
        setUp(url, mCache, mCachePath, mTitle);
        setSeekOnStart(currentTime);
        startPlayLogic();
    }

    /**
     * The handler is kept in a field so a pending hide can be removed and posted again.
     */
    Handler hideHandler = new Handler();
    Runnable hideLockRunnable = () -> {
        screenLockLayout.setVisibility(GONE);
    };

    protected void showScreenLock() {
        if (shareInProgress) {
            return;
        }
        // One second later, and only in full screen, canShowControls is set to false; this check
        // does not look at screenLocked.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isIfCurrentIsFullscreen()) {
                    canShowControls = false;
                }
            }
        }, 1000);
        if (screenLocked) {
            screenLockIcon.setImageResource(R.mipmap.detailspage_rotating_lock);
            screenLockText.setText("点击解锁");
        } else {
            screenLockIcon.setImageResource(R.mipmap.detailspage_rotating_open);
            screenLockText.setText("点击锁定");
        }
        screenLockLayout.setVisibility(VISIBLE);
        // Removing first means only the latest tap's hide runs: taps at 0 s and 2 s hide the hint
        // at 5 s, not at 3 s.
        hideHandler.removeCallbacks(hideLockRunnable);
        hideHandler.postDelayed(hideLockRunnable, 3000);
    }

    public void setScreenLock(boolean screenLock) {
        screenLocked = screenLock;
    }

    /**
     * 隐藏锁屏提示布局
     **/
    protected void hideScreenLockView() {
        screenLockLayout.setVisibility(GONE);
    }

    public void setTvPartResolution(int resolution) {
        if (tvPartView != null) {
            tvPartView.setResolution(resolution);
        }
    }

    public void setTvPartData(
            List<DetailResponse.VideoPageListBean> pagerBean,
            List<DetailResponse.VideoListBean> videoListBean,
            int selectedPageIndex,
            int selectedVideoIndex) {
        // Passing null for either list keeps the view's current pages or parts. The choice
        // callback and touch handler are replaced on every call.
        if (pagerBean != null) {
            tvPartView.setPagerData(pagerBean);
        }
        if (videoListBean != null) {
            tvPartView.loadParts(selectedPageIndex, videoListBean, selectedVideoIndex);
        }
        tvPartView.setChoiceCallback(new TvPartLandView.OnSelectListener() {
            @Override
            public void onPageSelected(int pageIndex) {
                videoControlListener.onTvPartChoice(pageIndex);
            }

            @Override
            public void onPartSelected(DetailResponse.VideoListBean bean, int position) {
                videoControlListener.onTvPartItemChoice(bean, position);
            }
        });
        tvPartView.setVisibility(VISIBLE);
        // The handler consumes every touch, so nothing reaches the player below, and hides the
        // list on ACTION_UP.
        tvPartView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                tvPartView.setVisibility(GONE);
            }
            return true;
        });
    }

    public void createListParser(List<ClarityEntity> playerParserEntities) {
        // Only loads data; the list stays hidden until showClarityList.
        clarityView.setData(playerParserEntities);
    }

    public void showClarityList(List<ClarityEntity> playerParserEntities) {
        clarityView.setVisibility(VISIBLE);
        clarityView.setOnChoiceCallback(position -> {
            // Resolution 3 with a null url is only reported to the listener, together with the
            // current position in whole seconds, for example 95400 ms gives 95. Any other choice
            // is reported with null, and then the player switches to its url, updates the button
            // label and shows a confirmation.
            if (playerParserEntities.get(position).getResolution() == 3 && playerParserEntities.get(position).getUrl() == null) {
                videoControlListener.onClarityChoice(playerParserEntities.get(position).getResolution(), Integer.parseInt("" + getCurrentPositionWhenPlaying() / 1000));
            } else {
                videoControlListener.onClarityChoice(playerParserEntities.get(position).getResolution(), null);
                switchUrl(playerParserEntities.get(position).getUrl());
                int resolution = playerParserEntities.get(position).getResolution();
                setHdChoice(resolution);
                T.showShort(mContext, String.format("已成功切换到%s清晰度", CommonTools.getClarityText(resolution)));
            }
        });
        clarityView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clarityView.setVisibility(GONE);
            }
            return true;
        });
        // The data is set after the callbacks; each call replaces both callbacks.
        clarityView.setData(playerParserEntities);
    }

    public void saveSettings() {
        // The whole settings object is turned into JSON with Gson and passed to d.a under
        // AppConfig.settingsKey each time a switch flips.
        String s = new Gson().toJson(AppConfig.settings);
        d.a(mContext, AppConfig.settingsKey, s);

    }

    private void toggleSwitch(ImageView view) {
        // A missing tag counts as off. The new value is stored in the tag and in
        // AppConfig.settings.
        boolean aBoolean = view.getTag() == null ? false : (boolean) view.getTag();
        if (aBoolean) {
            view.setImageResource(R.mipmap.video_switch_close);
            view.setTag(false);
        } else {
            view.setImageResource(R.mipmap.video_switch_open);
            view.setTag(true);
        }

        // Only two views call this: the continuous-play view writes continuousPlay, and any other
        // view is treated as the skip switch.
        if (view.getId() == R.id.iv_video_land_continuous_play) {
            AppConfig.settings.setContinuousPlay(!aBoolean);
        } else {
            AppConfig.settings.setSkipHeadAndEnd(!aBoolean);
        }

        saveSettings();
    }

    private void toggleCollect(ImageView imageView) {
        // Same tag convention as toggleSwitch: a missing tag reads as not collected. Icon, label
        // and tag flip together, and nothing is saved here.
        boolean aBoolean = imageView.getTag() == null ? false : (boolean) imageView.getTag();
        if (aBoolean) {
            imageView.setImageResource(R.mipmap.video_collect);
            TextView textView = (TextView) findViewById(R.id.tv_player_video_collect_txt);
            textView.setText("收藏");
            imageView.setTag(false);
        } else {
            imageView.setImageResource(R.mipmap.video_collect_true);
            ((TextView) findViewById(R.id.tv_player_video_collect_txt)).setText("已收藏");
            imageView.setTag(true);
        }
    }

    /**
     * 设置音量进度
     */
    private void initVolume() {
        // The bar's maximum was set to the stream maximum, so the raw volume is used as progress,
        // for example 7 of 15.
        int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int i = streamVolume * 100 / streamMaxVolume;
        volumeSeekBar.setProgress(streamVolume);
    }

    private void initBrightness() {
        // Window brightness runs from 0 to 1 and is scaled to 0 to 100. A window that doesn't
        // override brightness reports -1, giving -100, which the SeekBar clamps to 0. mContext
        // must be an Activity for the cast.
        int i = (int) (((Activity) mContext).getWindow().getAttributes().screenBrightness * 100);

        try {

            brightness_seek_bar.setProgress(i);
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    private void setupVolumeAndBrightness() {
        // 控制媒体的音量
        int streamMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The bar's range equals the stream's own volume steps, so progress maps directly to
        // volume: progress 7 sets volume 7, and flags 0 request no system volume UI.
        volumeSeekBar.setMax(streamMaxVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so programmatic setProgress calls such as initVolume
                // also write the volume, here the unchanged current value.
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Progress from 0 to 100 becomes brightness progress / 100, for example 40 gives 0.4f. It
        // applies only to this Activity's window, not to the system setting.
        brightness_seek_bar.setMax(100);
        brightness_seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                WindowManager.LayoutParams layoutParams = ((Activity) mContext).getWindow().getAttributes();
                layoutParams.screenBrightness = progress / 100.0F;
                ((Activity) mContext).getWindow().setAttributes(layoutParams);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * 隐藏横屏状态下的控制布局
     */
    protected void hideLandControls() {
        // Called by showCollectState to clear the player controls before the settings panel is
        // shown.
        setViewShowState(mTopContainer, GONE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(bottomLandLayout, GONE);

        setViewShowState(mLoadingProgressBar, GONE);
        setViewShowState(mThumbImageViewLayout, GONE);
        setViewShowState(mBottomProgressBar, GONE);

        setViewShowState(mLockScreen, GONE);
    }

    //显示输入框的时候，屏幕控制布局的显示隐藏
    @Override
    public void onInputShow() {
        super.onInputShow();
        // When the bullet input opens in full screen, the clarity and episode buttons are hidden
        // and the send button is shown; onInputHide brings those buttons back and leaves send
        // visible.
        if (isIfCurrentIsFullscreen()) {
            hdChoiceView.setVisibility(GONE);
            tvPartChoiceView.setVisibility(GONE);
            sendButton.setVisibility(VISIBLE);
        }
    }

    //隐藏输入框的布局显示隐藏
    @Override
    public void onInputHide() {
        super.onInputHide();
        if (isIfCurrentIsFullscreen()) {
            hdChoiceView.setVisibility(VISIBLE);
            tvPartChoiceView.setVisibility(VISIBLE);
            sendButton.setVisibility(VISIBLE);
        }
    }

    //锁屏逻辑
    @Override
    protected void lockTouchLogic() {
        super.lockTouchLogic();
        // After super, the lock icon matches mLockCurScreen, and it is forced visible only when
        // locked.
        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.mipmap.ico_player_lock_close);
            mLockScreen.setVisibility(VISIBLE);
        } else {
            mLockScreen.setImageResource(R.mipmap.ico_player_lock_open);
        }
    }

    public void unlockScreen() {
        // Clears the flag and resets the icon, but does not change the lock's visibility.
        mLockCurScreen = false;
        mLockScreen.setImageResource(R.mipmap.ico_player_lock_open);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    //退出全屏时关闭进度、音量和亮度对话框
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        // The player passed in is cast, not this one, so it must be a LandLayoutVideo. Its dialogs
        // are dismissed before super restores the normal view.
        LandLayoutVideo gsySampleVideo = (LandLayoutVideo) gsyVideoPlayer;
        gsySampleVideo.dismissProgressDialog();
        gsySampleVideo.dismissVolumeDialog();
        gsySampleVideo.dismissBrightnessDialog();
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    public void setSpeedText(float speed, float pitch, String label) {
        // Applies speed and pitch through the parent, then shows the label on the speed button.
        super.setPlaySpeed(speed, pitch);
        speedBitChoiceView.setText(label);

    }

    /**
     * 隐藏设置界面
     */
    public void hideSettingView() {
        // Closes the settings panel, the episode list and the clarity list together.
        settingLayout.setVisibility(GONE);
        tvPartView.setVisibility(GONE);
        clarityView.setVisibility(GONE);
    }

    public void showCollectState(boolean state) {
        // Opens the settings panel with the collect state given by the caller. Its touch handler
        // swallows touches and closes the panel on ACTION_UP, the player controls are hidden, and
        // the brightness and volume bars are refreshed from the current window and stream.
        settingLayout.setVisibility(VISIBLE);
        collectView.setTag(state);
        collectView.setImageResource(state ? R.mipmap.video_collect_true : R.mipmap.video_collect);
        ((TextView) findViewById(R.id.tv_player_video_collect_txt)).setText(state ? "已收藏" : "收藏");
        settingLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                settingLayout.setVisibility(GONE);
            }
            return true;
        });
        hideLandControls();
        initBrightness();
        initVolume();
    }

    private void showSettingDialog() {
        // The mode comes from the static PlaySettingDialog.mode. Picking a speed applies it and
        // closes the frame, and a tap outside cancels it.
        hideAllWidget();
        PlaySettingDialog settingDialog = new PlaySettingDialog(getActivityContext());
        settingDialog.setCallback(new PlaySettingDialog.SettingCallback() {

            @Override
            public void onSpeedSet(float speed, float pitch, String label) {
                setSpeedText(speed, pitch, label);
                dialogFrameLayout.hide();
            }
        });
        settingDialog.setMode(PlaySettingDialog.mode, false);
        dialogFrameLayout.setContent(settingDialog);
        dialogFrameLayout.setCanceledOnTouchOutside(true);
        dialogFrameLayout.show();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // The default speed is applied on every prepare, including the one that follows switchUrl.
        showDefaultClarity();
    }

    private void showDefaultClarity() {
        // Mode 1 leaves the speed as it is. Any other mode takes speed, ratio (used as pitch),
        // label and message from a new PlaySettingDialog.
        if (1 == PlaySettingDialog.mode) return;
        PlaySettingDialog.PlaySettingViewModel viewModel = new PlaySettingDialog().computeResult(PlaySettingDialog.mode);
        setSpeedText(viewModel.speed, viewModel.ratio, viewModel.label);
        if (PlaySettingDialog.mode != 1) {
            T.show(mContext, viewModel.message, 1000);
        }
    }

    public void updateNextVisibility(String old_number) {
        // "1" hides both the next and episode buttons; any other value, null included, shows them.
        if (TextUtils.equals(old_number, "1")) {

            nextView.setVisibility(GONE);
            tvPartChoiceView.setVisibility(GONE);
        } else {
            nextView.setVisibility(VISIBLE);
            tvPartChoiceView.setVisibility(VISIBLE);
        }
    }

    public void hideSettingLayout() {
        settingLayout.setVisibility(GONE);
    }

    public void setNextEnabled(boolean enabled) {
        // Only the icon changes; a click still reaches onNextClick.
        if (enabled) {
            nextView.setImageResource(R.mipmap.ico_player_next);
        } else {
            nextView.setImageResource(R.mipmap.ico_player_next_dis);
        }
    }

    public void setiLandVideoOnClick(VideoControlListener gsySampleVideoManager) {
        videoControlListener = gsySampleVideoManager;
    }

    public void setiLandLock(ScreenLockListener gsySampleVideoManager) {
        screenLockListener = gsySampleVideoManager;
    }

    @Override
    public boolean isInputBlocked() {
        // The result of super is discarded: the listener alone decides, and without a listener
        // input is never blocked.
        super.isInputBlocked();
        if (videoControlListener != null) {
            return videoControlListener.onBackIntercept();
        }
        return false;
    }

    public void shareContent(Bitmap bitmap, String path, boolean isImg) {
        // The player screen takes the share outcomes; other screens (the detail player) get none.
        PlayerActivity screen = mContext instanceof PlayerActivity ? (PlayerActivity) mContext : null;
        // ShareManager is initialised again for each share with the current context; mContext must
        // be an Activity for the cast.
        ShareManager.getInstance().init(mContext, ((Activity) mContext), isImg, screen, screen);

        if (bitmap != null)
            ShareManager.getInstance().setBitmap(bitmap);

        if (!TextUtils.isEmpty(path))
            ShareManager.getInstance().setImagePath(path);

        // The id and type fields are zero. The type is "imageUrl" for a screenshot and "emoji" for
        // a GIF, and the title and description are fixed strings.
        ShareRequest request = new ShareRequest();
        request.setVideoInfoId(0);
        request.setVideoId(0);
        request.setVideoType(0);
        if (isImg) {
            request.setType("imageUrl");
        } else {
            request.setType("emoji");
        }
        request.setTitle("标题");
        request.setDescription("文字描述");
        if (bitmap != null)
            request.setBitmap(bitmap);
        if (!TextUtils.isEmpty(path))
            request.setImagePath(path);

        // The flag is set and playback paused before the dialog opens. On dismiss, the listener is
        // told false, playback resumes and the flag clears; the matching true notice comes from
        // the callers.
        shareInProgress = true;
        onVideoPause();
        ShareManager.getInstance().share(request);
        ShareManager.getInstance().getShareDialog().setOnDismissListener(() -> {
            if (screenLockListener != null) {
                screenLockListener.onShareStateChange(false);
            }
            onVideoResume();
            shareInProgress = false;
        });

    }

    /**
     * Host-side callbacks for actions this view does not handle on its own.
     */
    public interface VideoControlListener {
        void onHdChoiceClick();

        void onTvPartChoice(int page);

        /**
         * The second argument is the position in whole seconds for resolution 3 without a url, and
         * null for every other choice.
         */
        void onClarityChoice(int resolution, Integer position);

        void onTvPartItemChoice(DetailResponse.VideoListBean bean, int position);

        /**
         * Receives the new tag value, so true means the view now shows the item as collected.
         */
        void onCollectClick(boolean isCancel);

        void onTvPartClick();

        void onSettingClick();

        void onShareClick();

        void onNextClick();

        boolean onBackIntercept();
    }

    /**
     * Host-side callbacks for lock clicks and share-state changes.
     */
    public interface ScreenLockListener {
        void onLockClick();

        /**
         * Called with true when a screenshot share or a GIF finish starts, and with false when the
         * share dialog is dismissed or the GIF conversion fails.
         */
        void onShareStateChange(boolean isSharing);
    }
}
