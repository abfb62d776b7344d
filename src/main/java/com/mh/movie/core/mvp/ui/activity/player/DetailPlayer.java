/*
 * Activity that shows a LandLayoutVideo inside a scroll view, configured through
 * GSYVideoOptionBuilder with a demo URL, a logo cover and rotation helpers. Rotation stays off
 * until callback a runs, which also sets isPlay. isPlay then gates both configuration handling and
 * release. Lifecycle calls go through getActivePlayer, so the fullscreen player is the one paused,
 * resumed or released when it exists.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mh.movie.core.R;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.c.d;
import com.shuyu.gsyvideoplayer.c.g;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class DetailPlayer extends AppCompatActivity {
    @BindView(R.id.post_detail_nested_scroll)
    NestedScrollView postDetailNestedScroll;
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.activity_detail_player)
    RelativeLayout activityDetailPlayer;

    /**
     * Set to true only in callback a.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume; it suppresses rotation handling in
     * onConfigurationChanged.
     */
    private boolean isPause;
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_player);
        ButterKnife.bind(this);

        //增加封面
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.logo_big);

        hideTitle();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are on, automatic rotation and landscape lock are off, fullscreen needs
        // the lock, and no caching happens while playing.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(com.mh.movie.core.mvp.ui.utils.RHelp.getDemoVideoUrl())
                .setCacheWithPlay(false)
                .setVideoTitle("测试视频")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void a(String url, Object... objects) {
                        // These logs read objects[0] and objects[1], so they assume at least two
                        // extra arguments.
                        Debuger.printfError("***** " + "onPrepared" + " **** " + objects[0]);
                        Debuger.printfError("***** " + "onPrepared" + " **** " + objects[1]);
                        super.a(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void b(String url, Object... objects) {
                        super.b(url, objects);
                        Debuger.printfError("***** " + "onEnterFullscreen" + " **** " + objects[0]);
                        Debuger.printfError("***** " + "onEnterFullscreen" + " **** " + objects[1]);
                    }

                    @Override
                    public void c(String url, Object... objects) {
                        super.c(url, objects);
                    }

                    @Override
                    public void d(String url, Object... objects) {
                        super.d(url, objects);
                    }

                    @Override
                    public void e(String url, Object... objects) {
                        super.e(url, objects);
                        Debuger.printfError("***** " + "onQuitFullscreen" + " **** " + objects[0]);
                        Debuger.printfError("***** " + "onQuitFullscreen" + " **** " + objects[1]);
                        // e's override logs, then calls backToProtVideo.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new g() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            // Locking disables rotation and unlocking restores it.
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new d() {
                    @Override
                    public void a(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                }).build(detailPlayer);

        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick runs before startWindowFullscreen is called with both flags true.
                orientationUtils.resolveByClick();

                detailPlayer.startWindowFullscreen(DetailPlayer.this, true, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Orientation is reset first; when d_2.a(this) returns true, the back press is consumed
        // and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (d_2.a(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses the player before super.onPause; isPause then blocks onConfigurationChanged.
        getActivePlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Passes false to onVideoResume on the active player before super.onResume.
        getActivePlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release happens only after callback a has run.
        if (isPlay) {
            getActivePlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Forwarded only while playback has started and the activity is not paused.
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private void hideTitle() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
    }

    /**
     * Prefers the fullscreen window player, so lifecycle calls reach the player in use.
     */
    private GSYVideoPlayer getActivePlayer() {
        //全屏时返回全屏播放器
        if (detailPlayer.getFullWindowPlayer() != null) {
            return  detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }
}
