/*
 * A FrameLayout control panel for casting video to a remote renderer. It inflates its layout,
 * wires the buttons and a touch listener, and turns taps into play, pause, seek, volume and
 * replay-at-new-clarity calls on the UpnpManager singleton. Its host feeds it state through
 * setVideoInfo, setClarities, setCurrentTime and onPlayStateChanged, and the duration, position
 * and volume fields kept from those calls are what seeks, volume steps and clarity changes are
 * computed from. The fullscreen button and back only request an orientation change, while
 * toggleFullscreen moves the view between its original parent and the activity's content frame.
 * Exit, device change and clarity requests go to the host through ProjectionCallback.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.mh.movie.core.R;
import com.mh.movie.core.androidupnp.UpnpManager;
import com.mh.movie.core.androidupnp.control.callback.UpnpVolumeCallback;
import com.mh.movie.core.androidupnp.entity.UpnpError;
import com.mh.movie.core.mvp.model.entity.ClarityEntity;
import com.mh.movie.core.mvp.ui.holder.ScreenDialogHolder;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.dialog.ScreenDialog;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectionView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    RelativeLayout rootLayout;// 控件顶层根layout
    TextView currentTime;// 当前播放时间
    SeekBar seekBar;// 进度条
    TextView totalTime;// 总播放时间
    ImageView fullscreenButton;// 全屏按钮
    LinearLayout fullscreenLayout;// 全屏按钮layout
    TextView stateText;// 投屏状态描述
    LinearLayout stateLayout;// 投屏状态描述
    ImageView backButton; // 返回按钮
    TextView videoNameText;// 当前视频名称
    TextView deviceNameText;// 当前投屏设备名称
    RelativeLayout topLayout;// 投屏状态下，顶部工具栏

    ImageView volumeDownButton; // 音量按钮，投屏状态下显示
    ImageView volumeUpButton;// 音量按钮，投屏状态下显示
    TextView sharpnessText;// 清晰度按钮，投屏状态下显示
    TextView exitText;// 退出（停止视频播放），投屏状态下显示
    TextView changeDeviceText;// 切换设备，投屏状态下显示
    RelativeLayout helpLayout;// 帮助layout
    RelativeLayout helpContainer;// 帮助图片布局
    LinearLayout fastLayout;// 快进布局
    TextView fastTimeText;// 快进时间描述
    ImageView playButton;// 播放/暂停按钮
    /**
     * Set in initViews to 50 dp converted to pixels.
     */
    protected int swipeThreshold;// 滑动临界值
    private int screenWidth, screenHeight; // 屏幕宽高
    private boolean fullScreen;// 是否全屏
    private int[] anchorLocation = new int[2];
    private int[] screenLocation = new int[2];
    private int hideDelay = 80;
    private FrameLayout parentLayout;// 父用于全屏时暂存
    private boolean gestureActive = false;// 是否激活手势事件
    protected boolean seeking = false;// 是否执行滑动事件
    private boolean inited = false;
    private String videoName;// 源视频名称
    private String deviceName;// 当前连接的设备名称
    protected boolean started = false;
    protected boolean locked = false;
    protected float speed = 1f;
    /**
     * Total length in milliseconds; the seek bar and onPlayStateChanged turn it into percentages.
     */
    private int duration;
    /**
     * Renderer volume on a 0–100 scale, reset to 50 by setVideoInfo and changed only when a
     * setVolume request succeeds, so after a failure the next step starts from the old value.
     */
    private int volume = 50;
    /**
     * Last known position in milliseconds, written by setCurrentTime and by a seek-bar drag, and
     * sent in whole seconds when a new clarity is played.
     */
    private int position;
    int defaultClarityIndex = 1;
    private ProjectionCallback projectionCallback;

    /**
     * Only double tap has an action (play/pause). onTouch feeds every touch event here, which the
     * detector needs in order to spot a double tap.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            handleDoubleTap();
            return super.onDoubleTap(e);
        }
    });
    /**
     * Index of the clarity last picked in the dialog; its URL is the one sent to the renderer.
     */
    int selectedIndex = 0;
    private ScreenDialog clarityDialog;
    List<ClarityEntity> clarities;
    String mediaUrl;
    /**
     * The layout is added before initViews runs, because findViewById searches this view's
     * children.
     */
    public ProjectionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View v = View.inflate(getContext(), R.layout.view_player_projection, null);
        addView(v);
        initViews();
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_projection_contains_root);
        currentTime = (TextView) findViewById(R.id.current);
        seekBar = (SeekBar) findViewById(R.id.progress);
        totalTime = (TextView) findViewById(R.id.total);
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        fullscreenLayout = (LinearLayout) findViewById(R.id.ll_projection_btn_full);
        stateText = (TextView) findViewById(R.id.tv_projection_state_txt);
        stateLayout = (LinearLayout) findViewById(R.id.ll_projection_state);
        backButton = (ImageView) findViewById(R.id.back);
        videoNameText = (TextView) findViewById(R.id.tv_projection_video_name);
        deviceNameText = (TextView) findViewById(R.id.tv_projection_device_name);
        topLayout = (RelativeLayout) findViewById(R.id.layout_top);
        volumeDownButton = findViewById(R.id.iv_projection_volume_subtract);
        volumeUpButton = findViewById(R.id.iv_projection_volume_add);
        sharpnessText = findViewById(R.id.iv_projection_sharpness);
        exitText = findViewById(R.id.iv_projection_exit);
        changeDeviceText = findViewById(R.id.iv_projection_change_device);
        helpLayout = (RelativeLayout) findViewById(R.id.rl_projection_help_contains);
        helpContainer = (RelativeLayout) findViewById(R.id.rl_projection_help_contains);
        fastLayout = (LinearLayout) findViewById(R.id.ll_projection_fast);
        fastTimeText = (TextView) findViewById(R.id.tv_projection_fast_time);
        playButton = findViewById(R.id.start);

        // 设置view的touch事件
        setOnTouchListener(this);

        // 设置各按钮事件
        fullscreenLayout.setOnClickListener(this);
        volumeUpButton.setOnClickListener(this);
        volumeDownButton.setOnClickListener(this);
        sharpnessText.setOnClickListener(this);
        exitText.setOnClickListener(this);
        changeDeviceText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // 获取屏幕宽高
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        swipeThreshold = CommonUtil.dip2px(getContext(), 50);

        fastLayout.setVisibility(View.GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is a percentage, since setVideoInfo sets the max to 100. For example,
                // 25 on a 7,200,000 ms video gives 1,800,000 ms, which is stored and sent to the
                // renderer.
                position = seekBar.getProgress() * duration / 100;
                UpnpManager.getInstance().seekTo(position);
            }
        });
    }

    /**
     * The list must not be null. The first entry marked selected sets the button label, and if
     * none is marked, -1 is passed to getClarityText.
     */
    public void setClarities(String url, List<ClarityEntity> clarities) {
        mediaUrl = url;
        this.clarities = clarities;

        int resolution = -1;
        for (int i = 0; i < this.clarities.size(); i++) {
            if (this.clarities.get(i).isSelect()) {
                resolution = this.clarities.get(i).getResolution();
                break;
            }
        }

        sharpnessText.setText(com.mh.movie.core.mvp.ui.utils.CommonTools.getClarityText(resolution));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // 全屏按钮
        if (id == R.id.ll_projection_btn_full) {
            toggleOrientation();
            // 调节音量按钮
        } else if (id == R.id.iv_projection_volume_add) {
            Log.i("TTT", "iv_projection_volume_add");
            volumeUp();
            // 降低音量按钮
        } else if (id == R.id.iv_projection_volume_subtract) {
            Log.i("TTT", "iv_projection_volume_subtract");
            volumeDown();
            // 返回按钮
        } else if (id == R.id.back) {
            Log.i("TTT", "back");
            back();
            // 清晰度按钮
        } else if (id == R.id.iv_projection_sharpness) {
            Log.i("TTT", "iv_projection_sharpness");

            // A null list shows a short toast. A list with no selected entry ignores the tap
            // silently.
            if (clarities == null) {
                T.showShort(getContext(), "本地投屏暂不支持此功能！");
                return;
            }
            boolean hasSelect = false;
            for (int j = 0; j < clarities.size(); j++) {
                if (clarities.get(j).isSelect()) {
                    hasSelect = true;
                    break;
                }
            }
            if (!hasSelect) {
                return;
            }
            // 改变清晰度回调
            if (null != projectionCallback) {
                projectionCallback.onSharpness(fullScreen);
            }
            // 退出按钮
        } else if (id == R.id.iv_projection_exit) {
            Log.i("TTT", "iv_projection_exit");
            exit();
            // 切换设备
        } else if (id == R.id.iv_projection_change_device) {
            Log.i("TTT", "iv_projection_change_device");

            if (null != projectionCallback) {
                projectionCallback.onChangeDevice(fullScreen);
            }
            // 播放按钮
        } else if (id == R.id.start) {
            togglePlay();
        }
    }

    /**
     * In casting mode the landscape exit is requested first, then the host is told after 200 ms
     * through a Handler on the calling thread's looper.
     */
    public void exit() {
        // 判断是否是全屏，如果是全屏，则需要退出全屏
        if (fullScreen && !PlayerActivity.localPlayback) {
            toggleOrientation();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != projectionCallback) {
                    projectionCallback.onExit();
                }
            }
        }, 200);
    }

    /**
     * 展示分辨率对话框
     */
    public void showClarityDialog() {
        // The dialog is built once and reused. Its item names are rebuilt on each call, so they
        // must stay in the same order as clarities, which onBindItem reads by index.
        if (clarityDialog == null) {
            clarityDialog = new ScreenDialog<String>(getContext()) {
                @Override
                protected void onBindItem(ScreenDialogHolder holder, String item, int position) {
                    holder.checkButton.setText(item);
                    holder.checkButton.setChecked(clarities.get(position).isSelect());
                }

                @Override
                public void onItemSelected(String item, int position) {
                    // Picking the clarity already in use does nothing, and the dialog stays open.
                    if (clarities.get(position).isSelect())
                        return;
                    selectedIndex = position;
                    // Leaves exactly the chosen entry marked selected.
                    for (int j = 0; j < clarities.size(); j++) {
                        clarities.get(j).setSelect(j == position);
                    }
                    dismiss();
                    sharpnessText.setText(com.mh.movie.core.mvp.ui.utils.CommonTools.getClarityText((clarities.get(position).getResolution())));
                    // Replays from the current position in whole seconds as a string, so 95,500 ms
                    // is sent as "95".
                    UpnpManager.getInstance().play(clarities.get(selectedIndex).getUrl(), mediaUrl, videoName, ProjectionView.this.position / 1000 + "");
                }
            };
            clarityDialog.setCancelVisible(true);
            clarityDialog.setDialogTitle("请选择分辨率");
        }
        List<String> nameList = new ArrayList<>();
        // clarities must be non-null here, or this throws.
        for (int i = 0; i < clarities.size(); i++) {
            nameList.add(clarities.get(i).getName());
        }
        clarityDialog.setItems(nameList);
        clarityDialog.show();
    }

    /**
     * Requires the context to be an Activity. It only requests the orientation and leaves the
     * fullScreen flag unchanged.
     */
    private void toggleOrientation() {
        if (fullScreen) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Flips the flag first, then moves the view between its saved parent and the activity's
     * content frame.
     */
    public void toggleFullscreen() {
        if (fullScreen) {
            fullScreen = false;
            exitFullscreen();
        } else {
            fullScreen = true;
            enterFullscreen();
        }
    }

    /**
     * Returns early only when fullscreen is requested and already active; any other call goes
     * through toggleFullscreen.
     */
    public void setFullscreen(boolean fullscreen) {
        if (fullscreen && fullScreen)
            return;
        toggleFullscreen();
    }

    /**
     * The fullscreen button is hidden during local playback.
     */
    public void updateFullscreenVisibility() {
        fullscreenLayout.setVisibility(PlayerActivity.localPlayback ? GONE : VISIBLE);
    }

    /**
     * 1 means casting, 2 disconnected and 3 connecting. Any other code leaves the current text as
     * it is.
     */
    public void setStateText(int stateCode) {
        switch (stateCode) {
            case 1:
                stateText.setText("正在投屏");
                break;
            case 2:
                stateText.setText("断开连接");
                break;
            case 3:
                stateText.setText("正在连接");
                break;
            default:
                break;
        }
    }

    /**
     * Also resets the assumed volume to 50 and reads the device name from UpnpManager. An empty
     * name or title leaves the previous text in place.
     */
    public void setVideoInfo(int duration, String videoName,int stateCode) {
        this.duration = duration;
        seekBar.setMax(100);
        volume = 50;
        this.videoName = videoName;
        deviceName = UpnpManager.getInstance().getDeviceName();
        totalTime.setText(CommonUtil.stringForTime(duration));
        currentTime.setText(CommonUtil.stringForTime(0));
        if (!TextUtils.isEmpty(videoName)) {
            videoNameText.setText(videoName);
            videoNameText.postInvalidate();
        }
        if (!TextUtils.isEmpty(deviceName)) {
            deviceNameText.setText(deviceName);
            deviceNameText.postInvalidate();
        }
        setStateText(stateCode);
    }

    /**
     * In casting fullscreen this rotates back to portrait instead of leaving; otherwise the
     * activity's own back handling runs.
     */
    public void back() {
        if (fullScreen && !PlayerActivity.localPlayback) {
            toggleOrientation();
        } else {
            CommonUtil.scanForActivity(getContext()).onBackPressed();
        }
    }
    /**
     * currentTime is in milliseconds.
     */
    public void setCurrentTime(int currentTime) {
        this.position = currentTime;
        this.currentTime.setText(CommonUtil.stringForTime(currentTime));
    }
    /**
     * The button's tag holds whether the renderer is playing. An untagged button counts as paused,
     * so the first tap sends play.
     */
    public void togglePlay() {
        if (null == playButton.getTag()) {
            playButton.setTag(false);
        }
        // 播放
        if ((boolean) playButton.getTag()) {
            playButton.setImageResource(R.mipmap.icon_video_play);
            playButton.setTag(false);
            UpnpManager.getInstance().pause();
            // 暂停
        } else {
            playButton.setImageResource(R.mipmap.icon_video_pause);
            playButton.setTag(true);
            UpnpManager.getInstance().play();
        }
    }
    /**
     * State 1 marks playing and 2 paused. State 3 with lastone asks the host to exit and stops
     * there, while state 3 without lastone falls through to the progress update. currentSeconds is
     * in seconds.
     */
    public void onPlayStateChanged(int currentState, int currentSeconds, boolean lastone){
        if (currentState == 1) {
            playButton.setTag(true);
            playButton.setImageResource(R.mipmap.icon_video_pause);
        } else if (currentState == 2) {
            playButton.setTag(false);
            playButton.setImageResource(R.mipmap.icon_video_play);
        } else if (currentState == 3 && lastone) {
            // 投屏播放到末尾时判断
            if (null != projectionCallback) {
                projectionCallback.onExit();
            }
            return;
        }
        int currentMillis = currentSeconds * 1000;
        setCurrentTime(currentMillis);

        int i = 0;
        if(this.duration != 0){
            // For example, 45 s of a 180,000 ms video gives 45000*100/180000 = 25. A zero duration
            // keeps the progress at 0.
            i = currentMillis * 100/ this.duration;
        }
        seekBar.setProgress(i);

        //播放至末尾, 退出投屏
        if(i > 90 && currentSeconds == 0 || i >= 98 && currentSeconds >= this.duration){
            if (null != projectionCallback) {
                projectionCallback.onExit();
            }
        }
    }
    public void volumeUp(){
        adjustVolume(true);
    }
    public void volumeDown(){
        adjustVolume(false);
    }
    /**
     * Steps by 6 and clamps to 0–100. For example, 98 up becomes 100, and at 100 another step up
     * clamps back to 100, equals the current volume and sends no request.
     */
    public void adjustVolume(boolean up) {
        int changeValue = (int) Math.floor(6);
        int dstVolume;
        if (up) {
            dstVolume = this.volume + changeValue;
        } else {
            dstVolume = this.volume - changeValue;
        }
        if (dstVolume <= 0) {
            dstVolume = 0;
        }

        if (dstVolume >= 100) {
            dstVolume = 100;
        }

        if (dstVolume == this.volume) {
            return;
        }

        // A final copy so the callback can store it.
        final int targetVolume = dstVolume;

        // The volume field changes only in onSuccess, after the renderer accepts the value.
        UpnpManager.getInstance().controller.setVolume(dstVolume, new UpnpVolumeCallback() {
            @Override
            public void onSuccess(UpnpError upnpException) {
                System.out.println("volume fail");
                volume = targetVolume;
            }

            @Override
            public void onFailure(UpnpError upnpException) {
                System.out.println("volume fail");
            }
        });
    }
    /**
     * Saves the current parent, which must be a FrameLayout, then re-adds the view to fill the
     * activity's content frame. An exception from addView is printed and swallowed, leaving the
     * view detached.
     */
    public void enterFullscreen() {
        fullScreen = true;
        ViewGroup decor = (ViewGroup) UIUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        if (this != null) {
            ProjectionView.this.setBackgroundColor(getResources().getColor(R.color.black));
            parentLayout = (FrameLayout) getParent();
            parentLayout.removeView(ProjectionView.this);
        }
        try {
            decor.addView(ProjectionView.this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Depends on parentLayout saved by enterFullscreen. The view goes back into that parent at
     * post_media_height, with a semi-transparent black background and a translucent status bar.
     */
    public void exitFullscreen() {
        ViewGroup decor = (ViewGroup) UIUtils.scanForActivity(getContext()).findViewById(android.R.id.content);
        if (this != null) {
            decor.removeView(this);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.post_media_height));
        setBackgroundColor(Color.parseColor("#99000000"));
        StatusBarUtil.setTranslucentForImageView(UIUtils.scanForActivity(getContext()), 0, null);
        parentLayout.addView(ProjectionView.this, lp);
    }
    /**
     * 双击暂停/播放
     */
    private void handleDoubleTap() {
        Log.i("TTT", "touchDoubleUp");
        togglePlay();
    }
    public void setProjectionCallback(ProjectionCallback projectionCallback) {
        this.projectionCallback = projectionCallback;
    }
    /**
     * Returning true consumes every touch so the detector sees whole gesture sequences.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }
    /**
     * Implemented by the host. The fullScreen flag tells it which mode the panel was in when the
     * request was made.
     */
    public interface ProjectionCallback{
        void onExit();
        void onChangeDevice(boolean fullScreen);
        void onSharpness(boolean fullScreen);
    }
}
