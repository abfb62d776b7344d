/*
 * Runs the screen that plays one video and shows its details. A PlayerPresenter, injected through
 * DaggerPlayerComponent, loads data and pushes detail, episode pages, comments, clarities and play
 * URLs back through the PlayerContract.PlayerView methods. Callbacks from MHPlayerLogicView and
 * the GSY callback block drive two pausable stopwatches (play time and watch time), saved
 * RecordInfo entries and analytics events. The episode strip, the two-tab comment pager, the cache
 * panel, the UPnP projection view and the share and unlock dialogs all share the same presenter
 * and the selectedVideoId field. The static localPlayback flag switches to playing cached files,
 * where the network-only steps are skipped.
 */
package com.mh.movie.core.mvp.ui.activity.player;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jess.arms.c.d;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.androidupnp.UpnpManager;
import com.mh.movie.core.di.component.player.DaggerPlayerComponent;
import com.mh.movie.core.di.module.player.PlayerModule;
import com.mh.movie.core.mvp.contract.player.PlayerContract;
import com.mh.movie.core.mvp.model.db.ShouldLikeEvent;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.db.TableCommodity_Table;
import com.mh.movie.core.mvp.model.db.WatchAnalysisEvent;
import com.mh.movie.core.mvp.model.db.WatchCauseEvent;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.BootadsListBean;
import com.mh.movie.core.mvp.model.entity.ClarityEntity;
import com.mh.movie.core.mvp.model.entity.DownloadData;
import com.mh.movie.core.mvp.model.entity.DownloadTV;
import com.mh.movie.core.mvp.model.entity.DownloadTVData;
import com.mh.movie.core.mvp.model.entity.RecordInfo;
import com.mh.movie.core.mvp.model.entity.ShareRequest;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.model.entity.response.DownUrlResponse;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.HomePageResponse;
import com.mh.movie.core.mvp.model.entity.response.QueryBarrageResponse;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.model.entity.response.QueryTaxDesc;
import com.mh.movie.core.mvp.presenter.player.BarrageProvider;
import com.mh.movie.core.mvp.presenter.player.PlayerPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;
import com.mh.movie.core.mvp.ui.activity.ExChangeActivity;
import com.mh.movie.core.mvp.ui.activity.HelpAndFeedBackActivity;
import com.mh.movie.core.mvp.ui.activity.player.view.PlayerDialogFrameLayout;
import com.mh.movie.core.mvp.ui.activity.player.view.TaxDescView;
import com.mh.movie.core.mvp.ui.activity.user.QuickLoginActivity;
import com.mh.movie.core.mvp.ui.adapter.BannerAdapter;
import com.mh.movie.core.mvp.ui.adapter.pager.CommentPagerAdapter;
import com.mh.movie.core.mvp.ui.adapter.player.PlayerTVPartAdapter;
import com.mh.movie.core.mvp.ui.fragment.CommentFragment;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.utils.RecordUtils;
import com.mh.movie.core.mvp.ui.utils.SpecBrandUtils;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.ui.widget.ActivityHelper;
import com.mh.movie.core.mvp.ui.widget.CommentDetailView;
import com.mh.movie.core.mvp.ui.widget.ControlScrollViewPager;
import com.mh.movie.core.mvp.ui.widget.InputDialog;
import com.mh.movie.core.mvp.ui.widget.KeyboardUtils;
import com.mh.movie.core.mvp.ui.widget.LabelsView;
import com.mh.movie.core.mvp.ui.widget.MovieCardView;
import com.mh.movie.core.mvp.ui.widget.PlayerToolbar;
import com.mh.movie.core.mvp.ui.widget.banner.Banner;
import com.mh.movie.core.mvp.ui.widget.banner.BannerController;
import com.mh.movie.core.mvp.ui.widget.cache.CacheManager;
import com.mh.movie.core.mvp.ui.widget.cache.CacheView;
import com.mh.movie.core.mvp.ui.widget.dialog.GetInviteFromFriendDialog;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;
import com.mh.movie.core.mvp.ui.widget.dialog.ShareToFriendDialog;
import com.mh.movie.core.mvp.ui.widget.player.IntroduceView;
import com.mh.movie.core.mvp.ui.widget.player.TvPartView;
import com.mh.movie.core.mvp.ui.widget.recylerview.RecyclerFooterView;
import com.mh.movie.core.mvp.ui.widget.scroll.LoadMoreScrollListener;
import com.mh.movie.core.mvp.ui.widget.scroll.PagingScrollListener;
import com.mh.movie.core.share.ShareCallback;
import com.mh.movie.core.share.ShareManager;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.autosize.internal.CancelAdapt;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.functions.Action1;

/**
 * Implements several callback interfaces at once, so share results from the three SDK paths, text
 * from InputDialog and player status codes all arrive at this one object. ShareManager.init is
 * given this activity for each callback role.
 */
public class PlayerActivity extends BaseActivity<PlayerPresenter> implements ShareCallback, PlayerContract.PlayerView, PlayerStatusListener, InputDialog.InputCallback, WbShareCallback, IUiListener ,CancelAdapt {

    /**
     * Request codes checked in onActivityResult. requestCodePlay starts projection from the
     * returned duration and title. requestCodeLogin and requestCodeTag reload the detail for the
     * returned videoInfoId.
     */
    public static int requestCodePlay = 100;
    public static int requestCodeLogin = 101;
    public static int requestCodeTag = 102;
    /**
     * Tags passed to mPresenter.loadPage and routed back in onPageLoaded. LOAD_TV_PART fills
     * tvPartView, LOAD_CACHE fills cacheView and LOAD_PLAYER fills the fullscreen episode list.
     * LOAD_PREV_PAGE and LOAD_NEXT_PAGE extend videoList at the front or at the back.
     */
    public static int LOAD_TV_PART = 1;
    public static int LOAD_CACHE = 2;
    public static int LOAD_PLAYER = 3;
    public static int LOAD_PREV_PAGE = 4;
    public static int LOAD_NEXT_PAGE = 5;
    public static int LOAD_DETAIL = 6;
    /**
     * Static, so the value is shared by every PlayerActivity instance and outlives this one.
     * initLocalPlayback sets it to true and setProjectionMode sets it back to false. Many
     * callbacks return early on it, which skips analytics, timers and play history for cached
     * files.
     */
    public static boolean localPlayback;
    /**
     * Holds the value of d.b for AppConfig.KEY_IS_LOGIN. The click handlers read it again before
     * each use, so a login finished on another screen takes effect without restarting this one.
     */
    private boolean loggedIn;
    /**
     * Quality text and title of the cached download being played locally. initLocalPlayback sets
     * them and playNextTv updates them; the title plus an episode suffix becomes the player title.
     */
    private String quality = "";
    private String videoTitle = "";
    @BindView(R.id.linear_commend_option)
    LinearLayout linearOption;
    @BindView(R.id.fl_player_video)
    FrameLayout flPlayerVideo;
    @BindView(2131493467)
    MHPlayerLogicView mhVideoPlayer;
    private OrientationUtils orientationUtils;
    PlayerTVPartAdapter tvPartAdapter;
    private InputDialog inputDialog;
    private ShareToFriendDialog shareDialog;
    private GetInviteFromFriendDialog inviteDialog;
    /**
     * Whole second at which onProgressChanged forces auto-completion. The start callback sets it
     * from mPresenter.getSkipSeconds(true). A value of 0 or less turns the check off.
     */
    private int endTimeSeconds;

    @BindView(2131493374)
    LinearLayout llPlayerDetailCommendAll;
    @BindView(R.id.iv_player_detail_guess_like_go)
    ImageView ivPlayerDetailGuessLikeGo;
    @BindView(2131493645)
    RecyclerView rvPlayerDetailGuessLike;
    @BindView(2131493930)
    TextView tvPlayerDetailTvPart;

    @BindView(R.id.fdfl_player_dialog_full)
    PlayerDialogFrameLayout playerDialogFrameLayout;
    TvPartView tvPartView;
    IntroduceView introduceView;
    CacheView cacheView;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(2131493529)
    NestedScrollView postDetailNestedScroll;
    @BindView(2131493610)
    RelativeLayout rlPlayerLike;
    @BindView(R.id.input_comment)
    LinearLayout inputCommetn;

    @BindView(2131493931)
    TextView tvPlayerDetailUpInfo;
    @BindView(2131493923)
    TextView tvPlayerDetailCommendAll;
    @BindView(2131494069)
    View vPlayerDetailCommendAllLine;
    @BindView(2131493924)
    TextView tvPlayerDetailCommendNew;
    @BindView(2131494070)
    View vPlayerDetailCommendNewLine;
    @BindView(2131493375)
    LinearLayout llPlayerDetailCommendNew;
    @BindView(2131494083)
    ControlScrollViewPager viewPager;
    /**
     * Zero-based index of the episode page that the detail marks with isShow 1. It stays -1 until
     * setDetailVideoList finds such a page.
     */
    private int currentPageIdx = -1;
    /**
     * Public record of the last fully expanded or fully collapsed state reported to
     * appBarListener. Intermediate states leave it unchanged.
     */
    public AppBarStateChangeListener.State appBarState = AppBarStateChangeListener.State.EXPANDED;
    /**
     * True while pvProjectionControl is showing instead of the player. onConfigurationChanged uses
     * it to skip player fullscreen and to toggle the projection control's fullscreen instead.
     */
    private boolean projecting = false;
    public int detailId;
    private List<Fragment> commentFragments;
    private CommentPagerAdapter pagerAdapter;
    private FragmentManager fragmentManager;
    /**
     * Makes startRecordTimer run only once per activity, even though the start callback runs again
     * for every new stream. onBackPressed also uses it, saving play history only after a start has
     * happened.
     */
    private boolean timerStarted;

    @BindView(2131493381)
    LinearLayout llPlayerDetailShare;
    @BindView(2131493932)
    TextView tvPlayerDetailUpSource;
    @BindView(2131493929)
    TextView tvPlayerDetailScore;
    @BindView(2131493926)
    TextView tvPlayerDetailDescription;
    @BindView(2131493383)
    LinearLayout llPlayerDetailUp;
    @BindView(2131493377)
    LinearLayout llPlayerDetailDown;
    @BindView(2131493376)
    LinearLayout llPlayerDetailComment;
    @BindView(R.id.iv_player_detail_comment_icon)
    ImageView ivPlayerDetailCommentIcon;
    @BindView(2131493925)
    TextView tvPlayerDetailCommentInfo;
    @BindView(R.id.iv_player_detail_up_icon)
    ImageView ivPlayerDetailUpIcon;
    @BindView(2131493927)
    TextView tvPlayerDetailDownInfo;
    @BindView(R.id.iv_player_detail_down_icon)
    ImageView ivPlayerDetailDownIcon;
    @BindView(2131493928)
    TextView tvPlayerDetailName;
    @BindView(2131493703)
    RelativeLayout sortInfo;
    @BindView(2131493382)
    LinearLayout llPlayerDetailTv;
    @BindView(2131493380)
    LinearLayout llPlayerDetailIntro;
    @BindView(2131493462)
    MovieCardView movieCardView;
    @BindView(R.id.iv_player_detail_share_icon)
    ImageView ivPlayerDetailShareIcon;
    @BindView(R.id.iv_player_detail_tv_go)
    ImageView ivPlayerDetailTvGo;
    @BindView(2131493379)
    LinearLayout llPlayerDetailFeedback;
    @BindView(2131493646)
    RecyclerView rvPlayerDetailTv;
    @BindView(R.id.iv_player_detail_movie_go)
    ImageView ivPlayerDetailMovieGo;
    @BindView(2131493933)
    TextView tvIntroduce;
    @BindView(2131493609)
    RelativeLayout rlPlayerIntroduce;
    @BindView(2131493338)
    LinearLayout llHotComment;
    @BindView(2131493330)
    LinearLayout llDetailLabel;
    @BindView(2131493378)
    LinearLayout llCacheDownload;
    CommentDetailView commentDetailView;

    LinearLayout bottomCommentLayout;
    @BindView(2131493756)
    PlayerToolbar toolbarPlayer;

    @BindView(R.id.iv_player_icon_go)
    ImageView ivPlayerIconGo;

    /**
     * Start stamps are 0 while a stopwatch is stopped. accumulatePlayTime and accumulateWatchTime
     * add (now - start) to playedMillis and watchedMillis and then set the start back to 0.
     * startPlayTimer and startWatchTimer start the next interval.
     */
    private long playStartTime = 0l;
    private long playStopTime = 0l;
    private long watchStartTime = 0l;
    private long watchStopTime = 0l;
    private long watchedMillis = 0l;
    private long playedMillis = 0l;
    /**
     * Periodic saver created by startRecordTimer. onDestroy cancels it and sets it to null,
     * together with its task.
     */
    private Timer recordTimer;
    private TimerTask recordTimerTask;

    private TextView tvNoComment;
    private TextView tvCommentMessage;
    RecyclerFooterView footerView;
    /**
     * Message given to playUrl. The start callback shows it once and then sets it to null, so a
     * later start of the same stream does not show it again.
     */
    private String pendingUrl = null;
    /**
     * Resume value handed to playUrl and read by the start callback, which treats it as seconds. A
     * positive value is a position to seek to; for a negative value the absolute value is passed
     * to showJumpWatch.
     */
    private int seekPosition = 0;

    @BindView(R.id.commend_collect)
    LinearLayout llCollect;
    @BindView(2131493935)
    TextView tvPlayerLabel;
    @BindView(2131493587)
    LinearLayout relativeEditText;
    @BindView(2131493616)
    LinearLayout rlPlayerVideoAsking;
    @BindView(2131493617)
    LinearLayout rlPlayerVideoScreenLock;
    @BindView(2131493940)
    TextView tvPlayerRotation;

    @BindView(2131493816)
    TextView tvMsgSend;
    /**
     * Identity of the cached video being played locally, read from the intent extras. Each is -1
     * when its extra is missing.
     */
    private int videoInfoId;
    private int videoId;
    /**
     * Set to 1 when the local file matched a DownloadData and to 2 when it matched a
     * DownloadTVData. Analytics also uses it as the video type when no detail is loaded.
     */
    private int videoSource;
    /**
     * Episodes of the matched series download, with tvIndex as the position of the episode now
     * playing; playNextTv advances through this list.
     */
    private List<DownloadTV> downloadTvList;
    private int tvIndex;
    /**
     * The single loading popup; showLoadingDialog dismisses the old one before creating a new one.
     */
    PopupWindow loadingPopup;
    /**
     * Backing list of tvPartAdapter. It holds the contiguous run of loaded pages from firstPageIdx
     * to lastPageIdx, so adapter positions equal list indices.
     */
    List<DetailResponse.VideoListBean> videoList = new ArrayList<>();
    /**
     * Bounds of the loaded page window in videoList, both zero-based. They start at -1 and are set
     * to the same page in setDetailVideoList; onPageLoaded widens them by one page at a time.
     */
    private int firstPageIdx = -1;
    private int lastPageIdx = -1;
    /**
     * Id of the chosen episode. It is set from the highlighted item in setDetailVideoList and by
     * episode clicks, and is used to find the episode for titles, reloads, comments, the cache
     * panel and strip scrolling.
     */
    public int selectedVideoId = 0;
    @BindView(R.id.banner_adlist)
    Banner bannerAdList;
    /**
     * Adapter for the ad banner, created again on each call to showBannerAds.
     */
    BannerController bannerAdapter;

    /**
     * Builds the Dagger component with a PlayerModule that holds this activity, then injects the
     * fields, mPresenter among them. initData dereferences mPresenter, so it relies on this
     * injection having already run.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPlayerComponent.builder()
                .appComponent(appComponent)
                .playerModule(new PlayerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_player_2;
    }

    /**
     * Creates the views, adapters, fragments and orientationUtils first, so the presenter
     * callbacks started by loadFromIntent find them in place. Before loading, any watch record
     * left by an earlier session is reported and then cleared.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loggedIn = d.b(this, AppConfig.KEY_IS_LOGIN);
        UIUtils.initTopbar(mContext ,toolbarPlayer ,false);
        initCommentViews();
        initPlayer();
        initMovieCard();
        initTvList();
        initLabels();
        initComments();
        initPlayerControls();
        initProjectionCallback();
        initRxClicks();
        reportWatchFromRecord();
        RecordUtils.clearRecord(this);

        // Registers this activity for the player's numeric status codes, which onStatusChanged
        // maps to stopwatch and record steps.
        mhVideoPlayer.setStatusListener(this);

        mPresenter.loadFromIntent(this);
    }
    /**
     * Swaps the inline player and the compact toolbar as the app bar moves. Expanded shows the
     * video frame and hides the toolbar; collapsed does the reverse. lastState only tracks the
     * previous state for the intermediate case.
     */
    AppBarStateChangeListener appBarListener= new AppBarStateChangeListener() {
        private AppBarStateChangeListener.State lastState;
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            if ( state == AppBarStateChangeListener.State.EXPANDED ){

                lastState = state;
                appBarState = AppBarStateChangeListener.State.EXPANDED;
                toolbarPlayer.setVisibility(View.GONE);
                flPlayerVideo.setVisibility(View.VISIBLE);
            }else
            if ( state == AppBarStateChangeListener.State.COLLAPSED ){

                appBarState = AppBarStateChangeListener.State.COLLAPSED;
                lastState = state;
                toolbarPlayer.setVisibility(View.VISIBLE);
                flPlayerVideo.setVisibility(View.GONE);
            }else{
                // In an intermediate state right after a collapse, the hidden video frame is shown
                // again so it is visible while the bar expands back.
                if (lastState == AppBarStateChangeListener.State.COLLAPSED && flPlayerVideo.getVisibility() == View.GONE) {
                    flPlayerVideo.setVisibility(View.VISIBLE);
                }
                lastState = state;
            }
        }
    };
    /**
     * Resumes the player and its danmaku view and hides the toolbar. It then hands the player to
     * the presenter as its callback and lets the presenter fetch the tax text. On a TV, reported
     * by UIUtils.isTV, the player goes straight to fullscreen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // skipResume is set by onPause when the player was already in state 5, so a video the user
        // paused stays paused after returning.
        if(skipResume) return;

        mhVideoPlayer.onVideoResume(false);
        paused = false;
        Log.i("TTT", "onResume");
        mhVideoPlayer.getDanmakuView().g();
        toolbarPlayer.setVisibility(View.GONE);
        if(UIUtils.isTV(this)){
            mhVideoPlayer.showFullScreen();
        }
        mPresenter.setPlayerCallback(mhVideoPlayer);
        mPresenter.maybeFetchTaxDesc();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cache count shown in cacheView is refreshed here and saved again in onPause.
        if(cacheView != null) cacheView.refreshCacheNum();
    }

    private boolean paused;
    private boolean skipResume;
    /**
     * Pauses playback when the activity leaves the foreground, unless it is already paused. The
     * paused flag lets the start callback pause a stream that gets going in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // state 5: the player is already paused
        if (mhVideoPlayer.getCurrentState() == 5) {
            skipResume = true;
            return;
        }
        skipResume = false;
        // Pauses the player, then feeds status 5 to onStatusChanged so both stopwatches stop and a
        // record is saved, just as if the player had reported the pause itself.
        mhVideoPlayer.onVideoPause(true);
        onStatusChanged(5);
        paused = true;
        Log.i("TTT", "onPause");
        if (cacheView != null) cacheView.saveCacheNum();
    }

    /**
     * Releases the player and the comment pager, then cancels the timer and its task so no further
     * periodic saves are scheduled. After that the final record is saved, reported and cleared,
     * and watchedMillis is handed to RecordUtils.saveTime.
     */
    @Override
    protected void onDestroy() {

        mhVideoPlayer.release();
        viewPager = null;
        pagerAdapter.release();
        pagerAdapter = null;
        commentFragments.clear();
        hotCommentFragment = null;
        if (orientationUtils != null) orientationUtils.releaseListener();
        fragmentManager = null;
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (recordTimerTask != null) {
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        saveWatchRecord();
        reportWatchFromRecord();
        RecordUtils.clearRecord(this);
        RecordUtils.saveTime(this, watchedMillis);
        if (shareDialog != null) shareDialog.dismiss();
        mhVideoPlayer.showSettingDialog();
        super.onDestroy();
    }

    /**
     * Resets both totals and schedules a task that first runs after 3 minutes and then every 3
     * minutes (java.util.Timer delays are in milliseconds). The task runs on the Timer's own
     * thread, not the main thread.
     */
    public void startRecordTimer() {
        playedMillis = 0L;
        watchedMillis = 0L;
        recordTimer = new Timer();
        recordTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Each run saves the current record and asks the presenter for the watch reward
                // once RecordUtils.getTotalTime reaches 1800000. That is 30 minutes if read as
                // milliseconds, the unit watchedMillis is saved in.
                saveWatchRecord();
                if (RecordUtils.getTotalTime(PlayerActivity.this) >= 1800000L) {
                    mPresenter.claimWatchReward();
                }

                // The position is stored in whole seconds, so 185700 ms becomes 185. The false
                // flag sets this periodic save apart from the one in onBackPressed, which passes
                // true.
                int progress = (int) Math.floor(mhVideoPlayer.getCurrentPositionWhenPlaying() / 1000);
                mPresenter.savePlayHistory(progress, false);
            }
        };
        recordTimer.schedule(recordTimerTask, 1000 * 60 * 3, 1000 * 60 * 3);
    }

    /**
     * Reports the first saved watch record as a watch-from event.
     */
    public void reportWatchFromRecord() {
        List<RecordInfo> data = RecordUtils.getVedioData(this);
        // A null or empty list means nothing has been saved since the last clear, so no event is
        // sent.
        if (data == null || data.size() <= 0) return;
        RecordInfo info = data.get(0);
        WatchFromEvent event = new WatchFromEvent();
        event.setType("watch");
        event.setFrom(info.from);
        event.setVideoType(info.type+"");
        // The ids were stored as strings built from ints by String.valueOf, so Integer.valueOf
        // turns them back into the same numbers.
        event.setVideoId(Integer.valueOf(info.vedioId));
        event.setVideoInfoId(Integer.valueOf(info.vedioInfoId));
        event.setSecondaryType("watchVideo");
        event.setVideoPX(info.videoPX);
        // The stored time is played milliseconds and is reported in whole seconds, for example
        // 125400 becomes 125.
        event.setStayTime(info.time / 1000);
        event.setClassifyType(info.classifyType);
        AnalysisManager.report(event);
    }

    /**
     * Saves the current watch record and restarts the time counters.
     * */
    public void saveWatchRecord(){
        if(null == mPresenter || null == mPresenter.getDetail()){
            return;
        }
        DetailResponse videoData = mPresenter.getDetail();
        String classifyType = "";
        // Joins the classify types with commas: ["a","b"] gives "a,b,", and the trailing comma is
        // removed below. An empty list stays "".
        for (int i = 0; i < videoData.getClassifyTypeList().size(); i++) {
            classifyType = classifyType + videoData.getClassifyTypeList().get(i) + ",";
        }

        // Both stopwatches must be running. A periodic run while paused (start stamps 0) writes
        // nothing, because the pause already saved through savePlaybackRecord.
        if(watchStartTime == 0 || playStartTime == 0){
            return;
        }

        // Folds the running intervals into the totals before writing. This also sets the start
        // stamps to 0, which is why both stopwatches are restarted afterwards so counting goes on
        // from now.
        accumulateWatchTime();
        accumulatePlayTime();
        RecordUtils.saveTime(this, watchedMillis);
        RecordInfo info = new RecordInfo();
        info.vedioId = String.valueOf(mPresenter.getCurrentVideoId());
        info.vedioInfoId = String.valueOf(videoData.getId());
        info.from = PlayerPresenter.watchFrom;
        info.type = videoData.getType();
        info.time = playedMillis;
        info.videoPX = mPresenter.getClarityNum();
        info.classifyType = classifyType.isEmpty() ? "" : classifyType.substring(0, classifyType.length() - 1);
        RecordUtils.saveData(this, info);
        startWatchTimer();
        startPlayTimer();
        // The totals start again from zero, so each saved record covers only the time since the
        // previous save.
        watchedMillis = 0L;
        playedMillis = 0L;
    }

    /**
     * Shows the tax description dialog.
     * @return true if the dialog was shown
     * */
    public boolean showCommentTipDialog(){
        if(!mPresenter.shouldShowTip()){
            return false;
        }
        List<QueryTaxDesc> taxDesc = mPresenter.getTaxDescList();
        if(taxDesc == null || taxDesc.size() == 0){
            return false;
        }

        boolean orientOn = false;
        // Rotation is turned off while the dialog is up and turned back on when it is dismissed,
        // but only if it was on before. Playback is paused and resumed the same way. Both flags
        // are copied into effectively final locals for the callback.
        if(orientationUtils.isEnable()) {
            orientOn = true;
            orientationUtils.setEnable(false);
        }
        boolean playing = mhVideoPlayer.isPlaying();
        if(playing) mhVideoPlayer.onVideoPause();
        TaxDescView tv = new TaxDescView(getBaseContext());
        boolean finalOrientOn = orientOn;
        tv.setCallback(new TaxDescView.TaxDescCallback() {
            @Override
            public void onDismiss() {
                playerDialogFrameLayout.hide();
                if(finalOrientOn){ orientationUtils.setEnable(true);}
                if(playing) mhVideoPlayer.onVideoResume();
            }
        });
        tv.setTaxList(taxDesc);
        playerDialogFrameLayout.setContent(tv);
        playerDialogFrameLayout.setCanceledOnTouchOutside(false);
        playerDialogFrameLayout.show();
        d.a(getApplicationContext() ,"show_damu_and_comment_tip", true);
        // In fullscreen showPrevious is also called on the dialog frame, as onConfigurationChanged
        // does when it enters landscape.
        if(mhVideoPlayer.isIfCurrentIsFullscreen()){
            playerDialogFrameLayout.showPrevious();
        }

        return true;
    }

    /**
     * Saves the current watch record without restarting the time counters.
     */
    public void savePlaybackRecord() {
        if(null == mPresenter || null == mPresenter.getDetail()){
            return;
        }
        DetailResponse videoData = mPresenter.getDetail();
        String classifyType = "";
        for (int i = 0; i < videoData.getClassifyTypeList().size(); i++) {
            classifyType = classifyType + videoData.getClassifyTypeList().get(i) + ",";
        }

        if(watchStartTime == 0 || playStartTime == 0){
            return;
        }

        // Same steps as saveWatchRecord, except the stopwatches stay stopped. onStatusChanged uses
        // this for statuses 3, 5 and 7, and a later status 2 or 4 restarts them.
        accumulateWatchTime();
        accumulatePlayTime();
        RecordUtils.saveTime(this, watchedMillis);
        RecordInfo info = new RecordInfo();
        info.vedioId = String.valueOf(mPresenter.getCurrentVideoId());
        info.vedioInfoId = String.valueOf(videoData.getId());
        info.from = PlayerPresenter.watchFrom;
        info.type = videoData.getType();
        info.time = playedMillis;
        info.videoPX = mPresenter.getClarityNum();
        info.classifyType = classifyType.isEmpty() ? "" : classifyType.substring(0, classifyType.length() - 1);
        RecordUtils.saveData(this, info);
        watchedMillis = 0L;
        playedMillis = 0L;
    }


    /**
     * Shared click handler for four controls inside the player. The login value is read again on
     * every click, so it reflects the current state.
     */
    View.OnClickListener onControlClick = v -> {
        loggedIn = d.b(this, AppConfig.KEY_IS_LOGIN) ;
        int id = v.getId();
        // The screen button needs a login and commodity 1 with hasFlag 1. Without the flag it
        // offers the unlock dialog, but only when the network is available, and hides the player
        // widgets. With the flag the presenter starts screening.
        if (id == R.id.iv_player_video_screen) {
            if(!loggedIn){
                com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
            }else{
                TableCommodity commodity1 = mPresenter.queryCommodity(1);
                if (commodity1.hasFlag != 1) {
                    if (!NetworkUtils.isAvailable(v.getContext())) {
                        T.showShort(v.getContext(), "\u5f53\u524d\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u8fde\u4e0a\u7f51\u7edc\u540e\u518d\u8bd5");
                    }else{
                        unlockCommodity(commodity1);
                        mhVideoPlayer.hideAllWidget();
                    }
                }else{
                    mPresenter.startScreening(this);
                }
            }
        } else if (id == R.id.ll_video_player_try_watch_one) {
            // Both trial buttons hide their own overlay and ask the presenter to play with a null
            // argument.
            mhVideoPlayer.rlVideoPlayerDetailOne.setVisibility(View.GONE);
            mPresenter.onPlayRequest(null);
        } else if (id == R.id.ll_video_player_try_watch) {
            mhVideoPlayer.rlVideoPlayerDetail.setVisibility(View.GONE);
            mPresenter.onPlayRequest(null);
        } else if (id == R.id.ll_video_player_watch_mhb) {
            watchFullVersion();
        }
    };

    MHVideoPlayer.PlayStateListener playStateListener = new MHVideoPlayer.PlayStateListener() {
        @Override
        public void onProgressChanged(int time) {
            if(null == mPresenter){
                return;
            }
            // Compares whole seconds: with endTimeSeconds 1500, a tick at 1500400 ms gives 1500
            // and forces state 6 and auto-completion. The test is equality, so only a tick that
            // lands in that exact second triggers it.
            if (endTimeSeconds > 0) {
                int temp = (int) Math.floor(time / 1000);
                if (endTimeSeconds == temp) {
                    // state 6: auto complete
                    mhVideoPlayer.setCurrentState(6);
                    mhVideoPlayer.onAutoCompletion();
                }
            }
        }

        @Override
        public void onPlayStart() {
            // Start and buffering are both sent as pause-watch events, with cause "1" and "2"
            // respectively.
            reportPauseWatch("1");
        }

        @Override
        public void onBufferingShow() {
            reportPauseWatch("2");
        }

        // Replays the selected episode. With no clarity chosen (index -1) it goes through
        // prepareEpisode, otherwise through playEpisode with index -1. Nothing happens if the
        // selected id is not in the loaded videoList, or if the network is unavailable.
        @Override
        public void onReloadRequested() {
            if(!NetworkUtils.isAvailable(getBaseContext())){
                T.showShort(mContext ,"\u65e0\u7f51\u7edc\u8fde\u63a5");
                return;
            }
            for (int i = 0; i < videoList.size(); i++) {
                if(videoList.get(i).getId() == selectedVideoId){
                    if(mPresenter.getClarityIndex() == -1){
                        mPresenter.prepareEpisode(videoList.get(i));
                    }else{
                        mPresenter.playEpisode(videoList.get(i) ,-1 ,false);
                    }
                    return;
                }
            }

        }

        @Override
        public void onPlayStateChanged(int percent) {

        }

    };
    MHVideoPlayer.MhVideoClickListener backListener = new MHVideoPlayer.MhVideoClickListener() {
        @Override
        public void onJumpWatchClick() {
            watchFullVersion();
        }
    };

    LandLayoutVideo.VideoControlListener landVideoListener = new LandLayoutVideo.VideoControlListener() {
        @Override
        public void onTvPartChoice(int index) {
            // Loads the chosen page with LOAD_PLAYER; onPageLoaded then hands the episodes to the
            // fullscreen player list.
            mPresenter.loadPage(index, LOAD_PLAYER);
        }

        @Override
        public void onHdChoiceClick() {
            // The clarity list is always shown. The jump-watch control is updated only when a
            // clarity is chosen and the video is online, following mPresenter.isVipLocked.
            mhVideoPlayer.showClarityList(mPresenter.getClarityList());
            if (mPresenter.getClarityIndex() == -1) return;
            if (!localPlayback) {
                mhVideoPlayer.setJumpWatchVisible(mPresenter.isVipLocked());
            }
        }

        @Override
        public void onTvPartClick() {
            mhVideoPlayer.setTvPartData(mPresenter.getDetail().getVideoPageList(), mPresenter.getDetail().getVideoList(), mPresenter.getDetail().getType(), selectedVideoId);
        }

        @Override
        public void onClarityChoice(int index ,Integer unlockAuthId) {
            // A non-null unlockAuthId marks a locked clarity. A login is required first; then
            // commodity 9 is offered, and on purchase the id is passed to
            // mPresenter.unlockCommodity. Without an id, the adapter and the presenter simply
            // switch to the index.
            if(unlockAuthId != null){
                if(!d.b(mContext, AppConfig.KEY_IS_LOGIN)){
                    com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
                }else{
                    showUnlockDialog(mPresenter.queryCommodity(9) ,unlockAuthId);
                }
            }else{
                tvPartAdapter.setPageIndex(index);
                mPresenter.setClarityIndex(index);
            }
        }

        @Override
        public void onTvPartItemChoice(DetailResponse.VideoListBean bean, int index) {
            mPresenter.playEpisode(bean, index, true);
        }

        @Override
        public void onSettingClick() {
            mhVideoPlayer.showCollectState(mPresenter.getDetail() != null
                    && mPresenter.getDetail().getFavorited() == 1);
        }

        @Override
        public void onCollectClick(boolean isCollect) {
            mPresenter.toggleFavorite();
        }

        @Override
        public void onShareClick() {
            // Videos with vipFlag 1 cannot be shared; a message is passed to ArmsUtils.a and the
            // share is skipped.
            if (mPresenter.getDetail().getVipFlag() == 1) {
                com.jess.arms.utils.ArmsUtils.a(mContext, "VIP\u7247\u6e90\u65e0\u6cd5\u5206\u4eab");
                return;
            }
            PlayerActivity.this.share(true);
        }

        @Override
        public void onNextClick() {

            // For local play the position is saved in seconds before moving to the next cached
            // episode. For online play the presenter picks the next episode.
            if (localPlayback) {
                CacheManager.getInstance().saveWatchProgress(
                        (int) mhVideoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000,
                        videoInfoId,
                        videoId);
                playNextTv();
            } else {
                mPresenter.autoPlayNext(true);
            }
        }

        @Override
        public boolean onBackIntercept() {
            // The back press is consumed when the tip dialog was shown, so the first press shows
            // the tip instead of leaving.
            return showCommentTipDialog();
        }
    };

    DanmakuVideoPlayer.SendCallback danmakuListener = new DanmakuVideoPlayer.SendCallback() {
        @Override
        public void onSend(String msg) {

            // The barrage is tagged with the current playback position in whole seconds.
            mPresenter.sendBarrage(msg, (int) mhVideoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
        }
    };

    /**
     * Loads the page just outside the loaded window when the episode strip is scrolled to either
     * end. onPageLoaded then widens the window and calls onScrollDone.
     */
    PagingScrollListener pageScrollListener = new PagingScrollListener() {
        @Override
        protected void onLoadPrevious() {
            // Stops at page 0 here and, in onLoadNext, at the last page index. With 5 pages and
            // lastPageIdx 4, nothing more is loaded.
            if (firstPageIdx <= 0) return;
            mPresenter.loadPage(firstPageIdx - 1, LOAD_PREV_PAGE);
        }

        @Override
        protected void onLoadNext() {
            if (lastPageIdx >= mPresenter.getDetail().getVideoPageList().size() - 1) return;
            mPresenter.loadPage(lastPageIdx + 1, LOAD_NEXT_PAGE);
        }
    };

    LoadMoreScrollListener nestedScrollListener = new LoadMoreScrollListener() {
        @Override
        protected void onLoadMore() {
            // With no comments the load ends at once, so the listener can fire again once comments
            // exist.
            if (hasComments) {
                footerView.setShowLoadView(true);
                mPresenter.loadMoreComments(commentSort);
            } else {
                onLoadFinished();
            }
        }
    };

    /**
     * Callbacks from the full episode panel. A page choice loads that page into the panel; an
     * episode choice selects it in the strip and plays it.
     */
    TvPartView.OnPartSelectListener tvPartClickListener = new TvPartView.OnPartSelectListener() {
        @Override
        public void onPageSelected(int page) {
            mPresenter.loadPage(page, LOAD_TV_PART);
        }

        @Override
        public void onPartSelected(DetailResponse.VideoListBean bean, int id, int index, boolean isClick) {
            selectedVideoId = id;
            tvPartAdapter.setSelectedId(id);
            mPresenter.playEpisode(bean, index, false);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodePlay) {
            // The duration extra is multiplied by 1000 before startProjection, so 5400 becomes
            // 5400000. Without data nothing happens.
            if (data != null)
                startProjection(data.getIntExtra("durtaion", 0) * 1000, data.getStringExtra("title"));
        } else if (requestCode == requestCodeLogin || requestCode == requestCodeTag) {
            if (data != null) {
                // The watch source is set before reloading, so later watch reports for the
                // returned video carry it.
                PlayerPresenter.watchFrom = WatchFromEvent.FROM_SHOULD_LIKE;
                mPresenter.loadDetail(0, data.getIntExtra("videoInfoId", 0), -1, null);
            }
        } else {
            // Any other request goes to the Tencent SDK. Request 10100 with result 10103, 10104 or
            // 11103 is also passed to handleResultData.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
            if (requestCode == 10100 && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Share results that come back through a new intent are forwarded to the share handler, if
        // one is set, with this activity as the callback.
        if ( ShareManager.getInstance().shareHandler != null ) {
            ShareManager.getInstance().shareHandler.doResultIntent(intent, this);
        }
    }



    public void initCommentViews(){
        // Whether the root layout fits system windows comes from SpecBrandUtils.notFullForPlayer.
        findViewById(R.id.cl_player_root).setFitsSystemWindows(SpecBrandUtils.notFullForPlayer());
        footerView = findViewById(R.id.rfv_footer_view);
        tvNoComment = findViewById(R.id.tv_no_comment);
        commentDetailView = findViewById(R.id.cev_comment_view);
        llPlayerDetailTv.setVisibility(View.GONE);
        bottomCommentLayout = findViewById(R.id.ll_bottom_comment);
        tvCommentMessage = findViewById(R.id.tv_play_commend_message);
        inputDialog = new InputDialog(mContext, this);
        // The soft keyboard is raised as soon as the input dialog shows.
        inputDialog.setOnShowListener(di -> KeyboardUtils.showSoftInput(inputDialog.editText));
        tvCommentMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-in user sees the tip dialog first when it applies; the input dialog
                // opens only if no tip was shown. Anyone else is sent to QuickLoginActivity.
                if(d.b(mContext ,AppConfig.KEY_IS_LOGIN)){
                    if(mPresenter.shouldShowTip() && showCommentTipDialog()){
                        return;
                    }
                    inputDialog.show();
                }else{
                    startActivity(new Intent(mContext, QuickLoginActivity.class));
                }

            }
        });
    }

    /**
     * Attaches the shared click handler to the four player controls, plus the listeners for
     * progress events and sending barrages.
     */
    private void initPlayerControls() {
        mhVideoPlayer.ivPlayerVideoScreen.setOnClickListener(onControlClick);
        mhVideoPlayer.llVideoPlayerTryWatchOne.setOnClickListener(onControlClick);
        mhVideoPlayer.llVideoPlayerTryWatch.setOnClickListener(onControlClick);
        mhVideoPlayer.llVideoPlayerWatchMhb.setOnClickListener(onControlClick);
        mhVideoPlayer.setiPlayStateListener(playStateListener);
        mhVideoPlayer.setOpreteCallBack(danmakuListener);
    }

    /**
     * Asks the presenter for exchange-center info; onExchangeInfo then chooses between the invite
     * dialog and the share dialog.
     */
    public void watchFullVersion() {
        mPresenter.loadExchangeCenter(true);
    }

    /**
     * Resets the local player, shows the projection view and starts UPnP polling. If the last
     * configuration change recorded landscape, the projection control also enters fullscreen.
     */
    @Override
    public void startProjection(int duration, String title) {
        mhVideoPlayer.getCurrentPlayer().onVideoReset();
        showProjectionView();
        pvProjectionControl.setVideoInfo(duration, title, 1);
        mPresenter.startUpnpPolling();
        Log.e("kkk", "" + orientationUtils.getIsLand());
        if (landScape) {
            Log.e("kkk", "true");
            com.jess.arms.utils.ArmsUtils.e(this);
            pvProjectionControl.enterFullscreen();
        }
    }

    @Override
    public void onExit() {
        pvProjectionControl.exit();
    }

    /**
     * Clears the shared projection position and duration, stops polling and the UPnP device, shows
     * the player again and asks the presenter to play again.
     */
    @Override
    public void stopProjection() {
        AppConfig.projectPosition = 0;
        AppConfig.projectDuration = 0;
        mPresenter.stopTimer();
        UpnpManager.getInstance().stop();
        hideProjectionView();
        mPresenter.onPlayRequest(null);
    }


    @BindView(2131493542)
    ProjectionView pvProjectionControl;

    private void initProjectionCallback() {
        pvProjectionControl.setProjectionCallback(new ProjectionView.ProjectionCallback() {
            @Override
            public void onExit() {
                stopProjection();
            }

            @Override
            public void onChangeDevice(boolean isFromHomeFragment) {
                // When called from the fullscreen control, the video first goes back to portrait
                // and screening starts 100 ms later through a new Handler. If orientationUtils is
                // null, nothing happens in this branch.
                if (isFromHomeFragment) {
                    if (orientationUtils != null) {
                        orientationUtils.backToProtVideo();
                        new Handler().postDelayed(() -> {
                            mPresenter.startScreening(PlayerActivity.this);
                        }, 100);
                    }

                } else {
                    mPresenter.startScreening(PlayerActivity.this);
                }
            }

            @Override
            public void onSharpness(boolean isFromHomeFragment) {
                // Clarity changes are not offered while a local file is projected; a message is
                // shown instead.
                if (localPlayback) {
                    T.showShort(getBaseContext(), "\u672c\u5730\u6295\u5c4f\u6682\u4e0d\u652f\u6301\u6b64\u529f\u80fd\uff01");
                    return;
                }
                pvProjectionControl.showClarityDialog();
            }
        });
    }


    /**
     * projecting tracks which of the two views is visible; hideProjectionView sets it back to
     * false.
     */
    public void showProjectionView() {
        mhVideoPlayer.setVisibility(View.GONE);

        pvProjectionControl.setVisibility(View.VISIBLE);
        pvProjectionControl.updateFullscreenVisibility();
        projecting = true;
    }

    private void hideProjectionView() {
        mhVideoPlayer.setVisibility(View.VISIBLE);
        pvProjectionControl.setVisibility(View.GONE);
        projecting = false;
    }

    /**
     * Called by the presenter. It always leaves local playback mode, hides the detail scroll and
     * the comment input while projecting, and shows or hides the loading panel. When projecting
     * without playing, the local player is reset.
     */
    @Override
    public void setProjectionMode(boolean isProjecting, boolean isPlaying) {
        localPlayback = false;
        postDetailNestedScroll.setVisibility(isProjecting ? View.GONE : View.VISIBLE);
        inputCommetn.setVisibility(isProjecting ? View.GONE : View.VISIBLE);
        showVideoLoading(isProjecting, null);
        if (isProjecting && !isPlaying) {
            mhVideoPlayer.getCurrentPlayer().onVideoReset();
        }
    }

    /**
     * A null error shows the loading image and text with retry hidden. A non-null error shows the
     * error image, the error text and a retry button that reloads from the intent.
     */
    @Override
    public void showVideoLoading(boolean show, String error) {
        rlPlayerVideoAsking.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            ((ImageView) rlPlayerVideoAsking.findViewById(R.id.rl_player_load))
                    .setImageResource(error != null ? R.mipmap.error : R.mipmap.loading);
            ((TextView) rlPlayerVideoAsking.findViewById(R.id.rl_player_load_desc))
                    .setText(error != null ? error : "\u6b63\u5728\u52a0\u8f7d\u4e2d...");
            TextView retry = rlPlayerVideoAsking.findViewById(R.id.rl_player_retry);
            retry.setVisibility(error != null ? View.VISIBLE : View.GONE);
            retry.setOnClickListener(view -> mPresenter.loadFromIntent(PlayerActivity.this));
        }
    }

    /**
     * Finds the completed download that matches the intent's videoInfoId, takes its title and
     * quality, and for a series also the episode matching videoId. It then switches the screen
     * into local landscape playback.
     */
    @Override
    public void initLocalPlayback() {
        List<Object> cacheList = CacheManager.getInstance().getCompletedList();
        videoInfoId = getIntent().getIntExtra("videoInfoId", -1);
        videoId = getIntent().getIntExtra("videoId", -1);
        String episode = "";
        for (int i = 0; i < cacheList.size(); i++) {
            Object item = cacheList.get(i);
            if (item instanceof DownloadData) {
                DownloadData data = (DownloadData) item;
                // Ids are compared as strings built from ints, which gives the same result as
                // comparing the numbers.
                if (TextUtils.equals("" + data.getVideoInfoId(), "" + videoInfoId)) {
                    videoSource = 1;
                    videoTitle = data.getVideoTitle();
                    quality = data.getQuality();
                    break;
                }
            } else if (item instanceof DownloadTVData) {
                DownloadTVData data = (DownloadTVData) item;
                if (TextUtils.equals("" + data.getVideoInfoId(), "" + videoInfoId)) {
                    videoSource = 2;
                    videoTitle = data.getVideoTitle();
                    downloadTvList = data.getTvList();
                    for (int j = 0; j < downloadTvList.size(); j++) {
                        if (downloadTvList.get(j).getVideoId() == videoId) {
                            tvIndex = j;
                            // Type 4 uses the period when it is present, else the sort number;
                            // other types use the sort number. Each is wrapped in its own fixed
                            // prefix and suffix.
                            episode = data.getType() == 4
                                    ? downloadTvList.get(j).getPeriod() != null
                                            ? " \u7b2c" + downloadTvList.get(j).getPeriod() + "\u671f"
                                            : " \u7b2c" + downloadTvList.get(j).getSortNum() + "\u671f"
                                    : " \u7b2c" + downloadTvList.get(j).getSortNum() + "\u96c6";
                            quality = downloadTvList.get(j).getQuality();
                            break;
                        }
                    }
                    break;
                }
            }
        }
        mhVideoPlayer.setVideoTitle(videoTitle + episode);
        mhVideoPlayer.getHdQuityBtn().setText(quality);
        // There is no online detail in this mode, so the detail scroll and comment input are
        // hidden and the screen is forced to landscape.
        localPlayback = true;
        mhVideoPlayer.setLocalPlayer(localPlayback);
        postDetailNestedScroll.setVisibility(View.GONE);
        inputCommetn.setVisibility(View.GONE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void showRecommend(List<QueryListBean> list) {
        if (list != null && list.size() != 0) {
            rlPlayerLike.setVisibility(View.VISIBLE);
            // The presenter's list goes to the movie card with the fixed first argument 6; an
            // empty or null list hides the section.
            movieCardView.bindQueryList(6, list);
        } else {
            rlPlayerLike.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateLike(int likeStatus, int greatNum) {
        // likeStatus 1 draws the count and icon in the highlighted style; any other value draws
        // the normal style.
        tvPlayerDetailUpInfo.setText(greatNum + "");
        tvPlayerDetailUpInfo.setTextColor(ContextCompat.getColor(mContext, likeStatus == 1 ? R.color.themeColor : R.color.text_66));
        ivPlayerDetailUpIcon.setImageResource(likeStatus == 1 ? R.mipmap.icon_video_like_do : R.mipmap.icon_video_like);
    }


    @Override
    public void onUpdateDislike(int dislikeStatus, int notgoodNum) {
        tvPlayerDetailDownInfo.setText(notgoodNum + "");
        tvPlayerDetailDownInfo.setTextColor(ContextCompat.getColor(mContext, dislikeStatus == 1 ? R.color.themeColor : R.color.text_66));
        ivPlayerDetailDownIcon.setImageResource(dislikeStatus == 1 ? R.mipmap.icon_video_unlike_do : R.mipmap.icon_video_unlike);
    }

    @Override
    public void onPageLoaded(List<DetailResponse.VideoListBean> data, int tag) {

        if (tag == LOAD_TV_PART && tvPartView != null) tvPartView.setDataLists(data);
        if (tag == LOAD_CACHE && cacheView != null) cacheView.setCacheList(data);
        if (tag == LOAD_PLAYER) {
            mhVideoPlayer.setTvPartData(null, data, mPresenter.getDetail().getType(), selectedVideoId);
        }

        // Prepending n items shifts every existing position by n, so the insert is announced at 0.
        // For example, 20 items plus a previous page of 10 makes positions 0-9 new and the old
        // items 10-29.
        if (tag == LOAD_PREV_PAGE) {
            videoList.addAll(0, data);
            tvPartAdapter.notifyItemRangeInserted(0, data.size());
            firstPageIdx--;
            pageScrollListener.onScrollDone();
        } else if (tag == LOAD_NEXT_PAGE) {
            // Appended items start at the old size: 30 items plus 10 announces positions 30-39.
            int lastIndex = videoList.size();
            videoList.addAll(data);
            tvPartAdapter.notifyItemRangeInserted(lastIndex, data.size());
            lastPageIdx++;
            pageScrollListener.onScrollDone();
        }
    }


    @Override
    public void onDownUrlLoaded(DownUrlResponse downUrlBeans) {
        if (cacheView != null) cacheView.onDownUrlResult(downUrlBeans);
    }

    @Override
    public void onExchangeInfo(ExchangeCenterResponse.CommodityInfoListBean bean) {
        // Commodity hasFlag 1 leads to the invite dialog; a null bean or any other flag leads to
        // the share dialog.
        if (bean != null && bean.getHasFlag() == 1) {
            showInviteDialog();
        } else {
            showShareDialog();
        }
    }

    @Override
    public void showBannerAds(List<BootadsListBean> bootAds) {

        if (bootAds.isEmpty()) {
            bannerAdList.setVisibility(View.GONE);
        } else {
            bannerAdList.setVisibility(View.VISIBLE);
            bannerAdapter = new BannerAdapter(this, bootAds);
            // Rotates every 5 (the unit is set by Banner) with the same drawable for both
            // indicator states. A click opens the ad's link, passing whether targetType is 1 and
            // the fixed value 3.
            bannerAdList.setInterval(5).setIndicatorDrawables(R.drawable.no_selected_dot,R.drawable.no_selected_dot).setImageAdapter(bannerAdapter).setOnBannerClickListener(new BannerController.OnBannerClickListener() {
                @Override
                public void onClick(int position) {

                        UIUtils.openWeb(
                            bootAds.get(position).getLinkUrl(),
                            bootAds.get(position).getId(),
                            (bootAds.get(position).getTargetType()==1),
                            3);

                }});

            bannerAdList.start();

            // Auto-play starts only with more than one ad; a single ad stays still.
            if (bootAds.size() > 1) {
                bannerAdList.play();
            }

        }

    }

    @Override
    public void onProjectionProgress(int position, int duration, boolean isPlaying) {
        // Posts the update to the main thread, so the presenter may report progress from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pvProjectionControl.onPlayStateChanged(position, duration, isPlaying);
            }
        });
    }

    @Override
    public void showCollectState(int favorited, boolean isFromUser) {
        String msg;
        // The icon follows favorited. The message goes to ArmsUtils.a only when the change came
        // from the user, so loading a detail updates the icon silently.
        if (favorited == 1) {
            ((ImageView) findViewById(R.id.commend_collect_icon)).setImageResource(R.mipmap.icon_video_collect);
            msg = "\u6536\u85cf\u6210\u529f\uff0c\u53ef\u5728\u4e2a\u4eba\u4e2d\u5fc3\u5feb\u901f\u627e\u5230";
        } else {
            ((ImageView) findViewById(R.id.commend_collect_icon)).setImageResource(R.mipmap.icon_video_collect02);
            msg = "\u5df2\u53d6\u6d88\u6536\u85cf";
        }

        if (isFromUser) com.jess.arms.utils.ArmsUtils.a(this, msg);

    }


    @Override
    public void showTrialTip(String tip ,int trySeconds ,boolean allowJump) {

        // Stops and releases the current player before showing the trial overlay, so nothing plays
        // behind it. allowJump decides whether the tip view is visible.
        mhVideoPlayer.getCurrentPlayer().onVideoReset();
        mhVideoPlayer.getCurrentPlayer().release();
        mhVideoPlayer.setJumpWatchVisible(false);
        mhVideoPlayer.hideAllWidget();
        mhVideoPlayer.rlVideoPlayerDetailOne.setVisibility(View.GONE);
        mhVideoPlayer.rlVideoPlayerDetail.setVisibility(View.VISIBLE);
        mhVideoPlayer.tvVideoPlayerVideoTip.setVisibility(allowJump ? View.VISIBLE:View.GONE);
        mhVideoPlayer.tvVideoPlayerTryWatchM.setText(tip);
        mhVideoPlayer.tvVideoPlayerWatchMhb.setText("\u89c2\u770b\u5b8c\u6574\u7248");
        toolbarPlayer.topbarContent.setText(tip);

    }

    @Override
    public void showTrialOnly(String tip) {

        // Shows the single-option overlay instead of the two-option one, and copies the tip into
        // the collapsed toolbar behind a fixed prefix.
        mhVideoPlayer.rlVideoPlayerDetail.setVisibility(View.GONE);
        mhVideoPlayer.rlVideoPlayerDetailOne.setVisibility(View.VISIBLE);
        mhVideoPlayer.tvVideoPlayerTryWatchMOne.setText(tip);
        toolbarPlayer.topbarContent.setText("\u7528\u6d41\u91cf\u64ad\u653e " + tip);
    }

    @Override
    public void setBarrageProvider(BarrageProvider provider) {
        if (provider == null) {
            return;
        }
        // The provider receives the current duration before its barrages are read; a null provider
        // is ignored.
        provider.setDuration(mhVideoPlayer.getDuration());
        List<QueryBarrageResponse> barrages = provider.getBarrages();
        mhVideoPlayer.setBarrages(barrages);
    }

    @Override
    public void setBarrageTip(String barrageTip) {
        mhVideoPlayer.addDanmaku(barrageTip);
    }

    /**
     * Builds the title for the selected episode. Type 1 returns the bare title; type 4 appends the
     * period and other types append the sort number. If no episode matches selectedVideoId, the
     * bare title is returned.
     */
    public String getEpisodeTitle(DetailResponse video){
        String title = video.getTitle();
        if (video.getType() != 1) {

            for (int i = 0; i < video.getVideoList().size(); i++) {
                if (video.getVideoList().get(i).getId() == selectedVideoId) {
                    if(video.getType() ==4){
                        title += " \u7b2c" + video.getVideoList().get(i).getPeriod() + "\u671f";
                    }else{
                        title += " \u7b2c" + video.getVideoList().get(i).getSortNum() + "\u96c6";
                    }
                    break;
                }
            }

        }
        return title;
    }
    @Override
    public void showDetailTitle(DetailResponse videoData) {
        String type = videoData.getType() + "";
        mhVideoPlayer.setVideoTypeText(type);

        String videoTitle = getEpisodeTitle(videoData);
        mhVideoPlayer.setVideoTitle(videoTitle);
    }

    /**
     * Starts a new URL. For online play the previous episode's time is folded in, its record
     * reported and cleared, and the played total set to zero, so a record never spans two
     * episodes.
     */
    @Override
    public void playUrl(String url, String msg, int position) {
        mhVideoPlayer.rlVideoPlayerDetail.setVisibility(View.GONE);
        mhVideoPlayer.rlVideoPlayerDetailOne.setVisibility(View.GONE);
        mhVideoPlayer.setJumpWatchVisible(false);
        Log.i("TTT", "playUrl:" + url);
        if (!localPlayback){
            accumulatePlayTime();
            accumulateWatchTime();
            reportWatchFromRecord();
            resetPlayTime();
            RecordUtils.clearRecord(this);

        }
        // setDisableProt is given localPlayback, tying that orientation setting to local mode.
        orientationUtils.setDisableProt(localPlayback);
        // Resets and releases the old stream before setUp, so the new URL starts fresh.
        mhVideoPlayer.getCurrentPlayer().onVideoReset();
        mhVideoPlayer.getCurrentPlayer().release();
        mhVideoPlayer.getCurrentPlayer().setUp(url, true, "");
        // msg and position are kept for the start callback, which shows msg and applies the skip
        // and seek rules.
        pendingUrl = msg;
        seekPosition = position;
        mhVideoPlayer.startPlayLogic();

        // A positive position is also sought right away, passed to seekTo as given.
        if (position > 0) mhVideoPlayer.getCurrentPlayer().seekTo(position);
    }


    @Override
    public void showClarity(String title, List<ClarityEntity> clarityList) {
        pvProjectionControl.setClarities(title, clarityList);
    }

    public void reportFastWatch(){
        // Local playback sends no fast-watch event; otherwise the type comes from the detail, or
        // from videoSource when no detail is loaded.
        if (localPlayback) return;
        WatchAnalysisEvent event = new WatchAnalysisEvent();
        event.setType("watch");
        event.setSecondaryType("fastWatch");
        event.setVideoId(mPresenter.getCurrentVideoId());
        event.setVideoInfoId(mPresenter.getVideoInfoId(this));
        event.setVideoType(mPresenter.getDetail() == null ? videoSource + "" : mPresenter.getDetail().getType() + "");
        AnalysisManager.report(event);
    }

    private void playNextTv() {
        // Only series downloads (videoSource 2) can advance. tvIndex is pre-incremented, so index
        // 2 of 5 plays index 3; at the last index a message is shown instead.
        if (TextUtils.equals("2", videoSource + "")) {
            if (tvIndex < downloadTvList.size() - 1) {
                DownloadTV downloadTV = downloadTvList.get(++tvIndex);
                videoId = (int) downloadTV.getVideoId();
                // Player data is reset before playUrl, and quality and title are updated
                // afterwards for the new episode.
                mhVideoPlayer.resetData();
                playUrl(downloadTV.getLocalUrl(), "\u64ad\u653e\u672c\u5730\u7f13\u5b58\u89c6\u9891", 0);
                quality = downloadTV.getQuality();
                mhVideoPlayer.setVideoTitle(videoTitle + " \u7b2c" + downloadTV.getSortNum() + "\u96c6");
                mhVideoPlayer.getHdQuityBtn().setVisibility(View.VISIBLE);
                mhVideoPlayer.getHdQuityBtn().setText(quality);

            } else {
                T.showShort(this, "\u5df2\u7ecf\u662f\u6700\u540e\u4e00\u96c6\u4e86");
            }
        }

    }

    private void initPlayer() {

        mhVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mhVideoPlayer.setMhVideoOnClick(backListener);
        mhVideoPlayer.setiLandVideoOnClick(landVideoListener);

        orientationUtils = new OrientationUtils(this, mhVideoPlayer);
        // Touch gestures on, no automatic rotation or landscape lock, fullscreen follows the video
        // size without animation, locking in fullscreen allowed, and caching while playing. The
        // callbacks below are attached to mhVideoPlayer by build.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void a(String url, Object... objects) {
                        super.a(url, objects);
                        if (mhVideoPlayer.isPlaying() && paused)
                            mhVideoPlayer.onVideoPause();
                        if (pendingUrl != null) {
                            mhVideoPlayer.showPlayInfo(pendingUrl);
                            pendingUrl = null;
                        }
                        // With no clarity chosen (index -1) only the jump-watch control is shown
                        // and no seek is done.
                        if (mPresenter.getClarityIndex() == -1) {
                            mhVideoPlayer.setJumpWatchVisible(true);
                        } else {
                            // maxSeconds is the skip point. For seekPosition 120 and maxSeconds
                            // 90, it seeks to 120000 ms. For 30, it seeks to the skip point, 90000
                            // ms. For -200, it seeks to 90000 ms and shows jump-watch with 200.
                            int maxSeconds = mPresenter.getSkipSeconds(false);
                            if (Math.abs(seekPosition) > maxSeconds) {
                                if (seekPosition < 0) {
                                    if (maxSeconds > 0)
                                        mhVideoPlayer.getCurrentPlayer().seekTo(maxSeconds * 1000);
                                    mhVideoPlayer.showJumpWatch((seekPosition * -1));
                                    seekPosition = 0;
                                } else if (seekPosition > 0) {
                                    mhVideoPlayer.getCurrentPlayer().seekTo(seekPosition * 1000);
                                }
                            } else {
                                if (maxSeconds > 0)
                                    mhVideoPlayer.getCurrentPlayer().seekTo(maxSeconds * 1000);
                            }
                        }
                        // Local files stop here, so no stopwatch, barrage, overlay video or record
                        // timer is started for them.
                        if (localPlayback) return;
                        startPlayTimer();
                        mPresenter.loadBarrage();
                        mPresenter.loadOverVideo();

                        if (!timerStarted)
                            startRecordTimer();
                        timerStarted = true;
                        endTimeSeconds = mPresenter.getSkipSeconds(true);
                        mhVideoPlayer.setVideoEndTime(endTimeSeconds);
                        mhVideoPlayer.setVideoType(mPresenter.getDetail().getType());
                    }

                    @Override
                    public void b(String url, Object... objects) {
                        super.b(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);
                    }

                    @Override
                    public void c(String url, Object... objects) {
                        super.c(url, objects);
                        // state 7: play error
                        if (mhVideoPlayer.getCurrentState() == 7)
                            return;
                        if (!localPlayback) mPresenter.autoPlayNext(false);
                        else {
                            CacheManager.getInstance().saveWatchProgress(
                                    (int) mhVideoPlayer.getDuration() / 1000,
                                    videoInfoId,
                                    videoId);
                            playNextTv();
                        }
                    }

                    @Override
                    public void d(String url, Object... objects) {
                        super.d(url, objects);
                    }

                    @Override
                    public void e(String url, Object... objects) {
                        super.e(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        // After the screen returns to portrait, the episode strip is scrolled to
                        // the current episode 100 ms later through a new Handler.
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                            new Handler().postDelayed(() -> {
                                scrollToCurrentTv();
                            }, 100);
                        }

                    }

                    @Override
                    public void f(String url, Object... objects) {
                        super.f(url, objects);
                        // Online only: sends a failWatch event, using videoSource as the type when
                        // no detail is loaded.
                        if (localPlayback) return;
                        WatchAnalysisEvent event = new WatchCauseEvent();
                        event.setType("watch");
                        event.setSecondaryType("failWatch");
                        event.setVideoId(mPresenter.getCurrentVideoId());
                        event.setVideoInfoId(mPresenter.getVideoInfoId(PlayerActivity.this));
                        event.setVideoType(mPresenter.getDetail() == null ? videoSource + "" : mPresenter.getDetail().getType() + "");
                        AnalysisManager.report(event);
                    }

                    @Override
                    public void g(String url, Object... objects) {
                        super.g(url, objects);
                        // Both this override and the one below send a fast-watch event.
                        reportFastWatch();

                    }

                    @Override
                    public void a(Object... objects) {
                        reportFastWatch();
                    }
                }).setLockClickListener((view, lock) -> {
            // Locking the player turns orientation changes off and unlocking turns them back on.
            if (orientationUtils != null) orientationUtils.setEnable(!lock);
        }).build(mhVideoPlayer);

        // portraitScreen shows the lock hint only while still in fullscreen and while
        // skipPortraitHint is not set. landScreen clears that suppression and shows the hint while
        // not yet in fullscreen.
        orientationUtils.setiOrientationListener(new OrientationUtils.IOrientationListener() {
            @Override
            public void portraitScreen() {
                Log.i("TTT", "activity portrai t screen");
                if (mhVideoPlayer == null) {
                    return;
                }
                if (mhVideoPlayer.skipPortraitHint) return;

                if (mhVideoPlayer.isIfCurrentIsFullscreen())
                    showScreenLockHint();
            }

            @Override
            public void landScreen() {
                if (mhVideoPlayer == null) {
                    return;
                }
                mhVideoPlayer.skipPortraitHint = false;
                if (!mhVideoPlayer.isIfCurrentIsFullscreen())
                    showScreenLockHint();
            }
        });

        // The lock button toggles the screen lock; the share state sets the lock directly, locked
        // while sharing.
        mhVideoPlayer.setiLandLock(new LandLayoutVideo.ScreenLockListener() {
            @Override
            public void onLockClick() {
                toggleScreenLock();
            }

            @Override
            public void onShareStateChange(boolean shareing) {
                setScreenLock(shareing);
            }
        });
    }


    private void initMovieCard() {
        movieCardView.setTitleShow(false);
        movieCardView.setMcvClickListener(new MovieCardView.ClickListener() {
            @Override
            public void onItemClick(int posi, int id) {
                // Clicking a recommendation resets the player, records the watch source and loads
                // that video's detail. pendingCommentScroll makes showComments switch to the
                // newest-comments tab once when the new comments arrive.
                pendingCommentScroll = true;
                mhVideoPlayer.getCurrentPlayer().onVideoReset();
                PlayerPresenter.watchFrom = WatchFromEvent.FROM_SHOULD_LIKE;
                mPresenter.loadDetail(0, id, -1, null);
                ShouldLikeEvent event = new ShouldLikeEvent();
                event.setType("whatYourFav");
                event.setSecondaryType("clickWhatYourFav");
                event.setVideoType(mPresenter.getDetail().getType()+"");
                AnalysisManager.report(event);
            }

            @Override
            public void onOperaChange(int operateType) {

            }

            @Override
            public void onMoreClick(HomePageResponse data, int operateType) {

            }
        });
    }

    private void initTvList() {
        // Horizontal episode strip over videoList with item animations off. Nested scrolling is
        // disabled, so its scrolls are not passed to the enclosing NestedScrollView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvPlayerDetailTv.setItemAnimator(null);
        rvPlayerDetailTv.setLayoutManager(layoutManager);

        rvPlayerDetailTv.setFocusable(false);
        rvPlayerDetailTv.setNestedScrollingEnabled(false);

        tvPartAdapter = new PlayerTVPartAdapter(1, videoList);
        rvPlayerDetailTv.setAdapter(tvPartAdapter);
        tvPartAdapter.setOnItemChoiceListener((PlayerTVPartAdapter.OnItemChoiceListener<DetailResponse.VideoListBean>) (id, partItem) -> {
            // Tapping the episode already selected does nothing; any other episode is selected and
            // played with index -1.
            if (id == selectedVideoId) return;
            selectedVideoId = id;
            mPresenter.playEpisode(partItem, -1, false);
        });
        rvPlayerDetailTv.addOnScrollListener(pageScrollListener);
    }


    @Override
    public void showTvPart(String text) {
        llPlayerDetailTv.setVisibility(View.VISIBLE);
        tvPlayerDetailTvPart.setText(text);
    }

    /**
     * Finds the selected episode in videoList, updates whether "next" is enabled, centres the
     * strip on it and refreshes the player title. If no detail is loaded it returns at once; if
     * the episode is not found, index stays 0 and "next" is left as it was.
     */
    @Override
    public void scrollToCurrentTv() {
        if (mPresenter.getDetail() == null) return;
        int index = 0;

        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getId() == selectedVideoId) {
                index = i;

                if(mPresenter.getDetail().getType()== 4)
                {
                    // the last loaded episode of the last page has no next one
                    boolean isLast = false;
                    try{
                        int sortNum = videoList.get(index).getSortNum();
                        int cpnt = mPresenter.getDetail().getEpisodeUploadCount();

                        String period = videoList.get(index).getPeriod();

                        DetailResponse one = mPresenter.getDetail();
                        String pageName = one.getVideoPageList().get(one.getVideoPageList().size()-1).getTabName();

                        // For type 4, isLast holds when the period starts with the last page's tab
                        // name and the item is the last one loaded. Any exception, such as a null
                        // period, leaves isLast false, so "next" stays enabled.
                        isLast = period.trim().startsWith(pageName.trim()) && videoList.size()-1 == index;
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    mhVideoPlayer.setNextEnabled(!isLast);
                }else {
                    int sortNum = videoList.get(index).getSortNum();
                    int cpnt = mPresenter.getDetail().getEpisodeUploadCount();
                    // Other types compare the sort number with the uploaded count: sortNum 12 with
                    // 12 uploaded turns "next" off, and 11 of 12 leaves it on.
                    mhVideoPlayer.setNextEnabled(sortNum < cpnt);
                }

                break;
            }
        }

        ((LinearLayoutManager) rvPlayerDetailTv.getLayoutManager()).scrollToPositionWithOffset(index, (rvPlayerDetailTv.getLayoutManager().getWidth() / 2) - 60);
        showDetailTitle(mPresenter.getDetail());
    }


    @Override
    public void setDetailVideoList(List<DetailResponse.VideoListBean> list) {

        // An empty list hides the episode row, and the loop and page lookup below still run.
        if (list.isEmpty()) llPlayerDetailTv.setVisibility(View.GONE);

        videoList.clear();
        for (int i = 0; i < list.size(); i++) {
            videoList.add(list.get(i));
            // If several items are highlighted, the last one wins; if none is, selectedVideoId
            // keeps its earlier value.
            if (list.get(i).getIsHighlight() == 1) selectedVideoId = list.get(i).getId();
        }

        DetailResponse detail = mPresenter.getDetail();

        for (int i = 0; i < detail.getVideoPageList().size(); i++) {
            if (detail.getVideoPageList().get(i).getIsShow() == 1) {
                // currentPage is 1-based, so page 3 becomes index 2, and the loaded window starts
                // as that single page.
                currentPageIdx = detail.getVideoPageList().get(i).getCurrentPage() - 1;
                firstPageIdx = currentPageIdx;
                lastPageIdx = currentPageIdx;
                break;
            }
        }
        tvPartAdapter.setDisplayMode(mPresenter.getDetail().getType());
        tvPartAdapter.setSelectedId(selectedVideoId);
        tvPartAdapter.notifyDataSetChanged();

    }

    private void initLabels() {

        // A label click opens TagActivity with the label data as "content"; the result comes back
        // under requestCodeTag and loads the returned video.
        labels.setOnLabelClickListener((LabelsView.OnLabelClickListener<String>) (label, data, position) -> {
            Intent intent = new Intent(mContext, TagActivity.class);
            intent.putExtra("content", data);
            startActivityForResult(intent, requestCodeTag);
        });
    }

    @Override
    public void showClarityChange(int idx, List<ClarityEntity> clarity) {

        // The same index is applied to the strip adapter and to both player clarity views. With a
        // non-null list, "next" is enabled from mPresenter.isVipLocked.
        tvPartAdapter.setPageIndex(idx);
        mhVideoPlayer.setHdChoice(idx);
        mhVideoPlayer.setTvPartResolution(idx);
        if (clarity != null)
            mhVideoPlayer.setNextEnabled(mPresenter.isVipLocked());
    }

    @Override
    public void showLabels(List<String> list) {

        // An empty list hides the label row. Otherwise the labels start at one line, and the
        // expand arrow gets a handler only when the lines callback reports true.
        if (list.size() == 0) {
            llDetailLabel.setVisibility(View.GONE);
        } else {
            labels.setMaxLine(1);
            ivPlayerDetailMovieGo.setImageResource(R.mipmap.expand_more);
            ivPlayerDetailMovieGo.setOnClickListener(null);
            labels.setOnLinesCallBack(is -> {
                if (is) {
                    // AtomicBoolean serves as a mutable flag that the lambda can capture; each
                    // click toggles between 10 lines with the collapse icon and 1 line with the
                    // expand icon.
                    AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                    ivPlayerDetailMovieGo.setOnClickListener(v -> {
                        if (!atomicBoolean.get()) {
                            atomicBoolean.set(true);
                            labels.setMaxLine(10);
                            labels.setLabels(list, (label, position, data) -> data);
                            ivPlayerDetailMovieGo.setImageResource(R.mipmap.expand_no_more);
                        } else {
                            labels.setMaxLine(1);
                            atomicBoolean.set(false);
                            labels.setLabels(list, (label, position, data) -> data);
                            ivPlayerDetailMovieGo.setImageResource(R.mipmap.expand_more);
                        }
                    });
                }
            });
            labels.setLabels(list, (label, position, data) -> data);
        }
    }


    private CommentFragment hotCommentFragment;

    private void initComments() {

        // The hot-comment fragment is added straight into its container. The two pager fragments
        // follow a fixed mapping used everywhere in this class: index 0 holds sort 2 and index 1
        // holds sort 1.
        fragmentManager = getSupportFragmentManager();
        addHotCommentFragment();

        commentFragments = new ArrayList<>();
        commentFragments.add(new CommentFragment());
        commentFragments.add(new CommentFragment());

        pagerAdapter = new CommentPagerAdapter(fragmentManager, commentFragments);
        viewPager.setAdapter(pagerAdapter);

        postDetailNestedScroll.setOnScrollChangeListener(nestedScrollListener);
    }

    private void addHotCommentFragment() {
        hotCommentFragment = new CommentFragment();
        fragmentManager
                .beginTransaction()
                .add(R.id.ll_hot_comment_container, hotCommentFragment)
                .commit();
    }

    @Override
    public void setHotComments(List<CommentResponse> data) {
        // Hot comments are passed on only when there are some; the section is hidden when the list
        // is empty.
        if (data.size() > 0) hotCommentFragment.setComments(data);
        llHotComment.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Current comment sort, 2 by default. loadMoreComments receives it, and 2 maps to pager page 0
     * while 1 maps to page 1.
     */
    int commentSort = 2;
    private boolean hasComments = false;

    /**
     * Reloads both sorts, then highlights the chosen tab and shows its page without animation.
     * Sort 1 lights the "all" tab on page 1; any other value lights the "new" tab on page 0.
     */
    private void switchCommentTab(int sort) {
        hasComments = true;
        mPresenter.reloadComments(2);
        mPresenter.reloadComments(1);
        if (sort == 1) {
            commentSort = 1;
            tvPlayerDetailCommendNew.setTextColor(getResources().getColor(R.color.player_commend_normal));
            vPlayerDetailCommendNewLine.setVisibility(View.GONE);
            tvPlayerDetailCommendAll.setTextColor(getResources().getColor(R.color.player_commend_selected));
            vPlayerDetailCommendAllLine.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1, false);
        } else {
            commentSort = 2;
            tvPlayerDetailCommendNew.setTextColor(getResources().getColor(R.color.player_commend_selected));
            vPlayerDetailCommendNewLine.setVisibility(View.VISIBLE);
            tvPlayerDetailCommendAll.setTextColor(getResources().getColor(R.color.player_commend_normal));
            vPlayerDetailCommendAllLine.setVisibility(View.GONE);
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets AppConfig.exitToHome unless AppConfig.backPressed is already set.
        if (!AppConfig.backPressed) {
            AppConfig.exitToHome = true;
        }
        // In fullscreen with rotation locked, the lock is released and fullscreen is left before
        // the rest of the back handling.
        if (mhVideoPlayer.isIfCurrentIsFullscreen() && !orientationUtils.isEnable()) {
            orientationUtils.setEnable(true);
            mhVideoPlayer.exitFullscreen();
        }

        if (!localPlayback) {
            // Online play saves history in whole seconds, with true marking this save apart from
            // the periodic one. Still being in fullscreen only forces portrait and consumes the
            // press.
            if (timerStarted) {
                int progress = (int) Math.floor(mhVideoPlayer.getCurrentPositionWhenPlaying() / 1000);
                mPresenter.savePlayHistory(progress, true);
            }
            if (mhVideoPlayer.isIfCurrentIsFullscreen()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
            if (orientationUtils != null) orientationUtils.backToProtVideo();

            // When d_2.a returns true, the press is consumed here.
            if (d_2.a(this)) {
                return;
            }
            super.onBackPressed();
        } else {
            // Local play saves the current position in seconds, or the full duration if playback
            // auto-completed, before leaving.
            if (!mhVideoPlayer.isAutoCompletion()) {
                CacheManager.getInstance().saveWatchProgress(
                        (int) mhVideoPlayer.getCurrentPositionWhenPlaying() / 1000,
                        videoInfoId,
                        videoId);
            } else {
                CacheManager.getInstance().saveWatchProgress(
                        (int) mhVideoPlayer.getDuration() / 1000,
                        videoInfoId,
                        videoId);
            }
            super.onBackPressed();
        }
    }

    /**
     * Updated in onConfigurationChanged only while rotation is enabled; startProjection reads it
     * to decide on fullscreen.
     */
    boolean landScape = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // While rotation is locked, configuration changes are ignored, so landScape and the
        // layouts keep their previous state.
        if (!orientationUtils.isEnable()) return;

        landScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (inputDialog != null) KeyboardUtils.hideSoftInput(tvCommentMessage);
        if (commentDetailView != null) commentDetailView.dismissInput();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("TTT", "startWindowFullscreen");
            // Landscape closes every overlay and shows the player in fullscreen unless projecting;
            // local play also shows its function layout.
            hideAllOverlays();

            if (!projecting) {
                mhVideoPlayer.showFullScreen();
                if (localPlayback) mhVideoPlayer.showFuncLayout(videoSource + "");
            }
            playerDialogFrameLayout.showPrevious();
        } else {
            Log.i("TTT", "quiteFullScreen");
            playerDialogFrameLayout.showNext();

            // In local mode the portrait branch returns here, so the brightness, settings, share
            // panel and projection steps below are skipped.
            if (mhVideoPlayer.getLocalPlayer()) return;

            mhVideoPlayer.initBrightness();
            mhVideoPlayer.hideSettingView();
            ShareManager.getInstance().hideSharePanel();
        }
        // While projecting, the projection control's fullscreen is set from getLocalPlayer on each
        // rotation.
        if (projecting) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                com.jess.arms.utils.ArmsUtils.e(this);
            } else {
                com.jess.arms.utils.ArmsUtils.f(this);
            }
            pvProjectionControl.setFullscreen(mhVideoPlayer.getLocalPlayer());
        }
    }

    Handler handler = new Handler();

    Runnable hideLockRunnable = new Runnable() {
        @Override
        public void run() {
            if (rlPlayerVideoScreenLock != null) rlPlayerVideoScreenLock.setVisibility(View.GONE);
        }
    };
    @BindView(R.id.iv_player_video_rotation)
    ImageView ivPlayerVideoRotation;

    /**
     * The first call only sets showLockScreen and shows nothing. Later calls show the lock hint
     * with the icon and text for the current rotation state and hide it after 3000 ms; removing
     * the pending runnable first restarts that countdown.
     */
    private void showScreenLockHint() {

        if (!mhVideoPlayer.isShowLockScreen()) {
            mhVideoPlayer.setShowLockScreen(true);
            return;
        }

        if (orientationUtils.isEnable()) {
            ivPlayerVideoRotation.setImageResource(R.mipmap.detailspage_rotating_open);
            tvPlayerRotation.setText("\u70b9\u51fb\u9501\u5b9a");
        } else {
            ivPlayerVideoRotation.setImageResource(R.mipmap.detailspage_rotating_lock);
            tvPlayerRotation.setText("\u70b9\u51fb\u89e3\u9501");
        }

        rlPlayerVideoScreenLock.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideLockRunnable);
        handler.postDelayed(hideLockRunnable, 3000);
    }

    /**
     * Closes the input dialog and hides the introduction, cache, episode, share and comment-detail
     * overlays before fullscreen.
     */
    private void hideAllOverlays() {
        if (inputDialog != null) inputDialog.dismiss();
        if (introduceView != null) {
            introduceView.setVisibility(View.GONE);
        }
        if (cacheView != null) cacheView.setVisibility(View.GONE);
        if (tvPartView != null) tvPartView.setVisibility(View.GONE);
        ShareManager.getInstance().hideSharePanel();
        if(commentDetailView != null) commentDetailView.setVisibility(View.GONE);
    }

    private void initRxClicks() {
        // throttleFirst lets through only the first click in each 2-second window, so rapid taps
        // do not toggle the favorite back and forth.
        RxView.clicks(llCollect)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe((Action1<Void>) v -> {
                    if(!d.b(this ,AppConfig.KEY_IS_LOGIN)){
                        com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
                    }else {
                        mPresenter.toggleFavorite();
                    }
                });

        llCacheDownload.setOnClickListener(view -> showCacheView());

        // Clicking the recommendation header asks the presenter to start the like flow.
        rlPlayerLike.setOnClickListener(v -> mPresenter.startLike(this));
    }

    @OnClick({2131493380, 2131493376, 2131493932, 2131493929, 2131493383, 2131493377, 2131493379, 2131493926,
            2131493381, 2131493703, 2131493227, 2131493374, 2131493375, 2131493933, 2131493609, 2131493617})
    public void onViewClicked(View view) {
        // Routes the bound click ids. rateVideo(0) is used for "up" and rateVideo(1) for "down";
        // the feedback screen gets the episode title; VIP videos cannot be shared; the tabs switch
        // comment sort; several detail texts open the introduction; the lock hint toggles the lock
        // and shows the hint again.
        int id = view.getId();
        // ll_player_detail_intro and iv_player_detail_movie_go have no action here
        if (id == R.id.ll_player_detail_intro || id == R.id.iv_player_detail_movie_go) {
            return;
        }
        if (id == R.id.ll_player_detail_comment) {
            scrollToComments();
        } else if (id == R.id.ll_player_detail_up) {
            mPresenter.rateVideo(0);
        } else if (id == R.id.ll_player_detail_down) {
            mPresenter.rateVideo(1);
        } else if (id == R.id.ll_player_detail_feedback) {
            Intent intent = new Intent(mContext, HelpAndFeedBackActivity.class);
            intent.putExtra("title" ,getEpisodeTitle(mPresenter.getDetail()));
            startActivity(intent);
        } else if (id == R.id.ll_player_detail_share) {
            if(mPresenter.getDetail().getVipFlag() == 1){
                com.jess.arms.utils.ArmsUtils.a(mContext ,"VIP\u7247\u6e90\u65e0\u6cd5\u5206\u4eab");
                return;
            }
            share(false);
        } else if (id == R.id.sort_info) {
            showTvPartView();
        } else if (id == R.id.ll_player_detail_commend_all) {
            switchCommentTab(1);
        } else if (id == R.id.ll_player_detail_commend_new) {
            switchCommentTab(2);
        } else if (id == R.id.rl_player_introduce || id == R.id.tv_player_detail_up_source
                || id == R.id.tv_player_detail_score || id == R.id.tv_player_detail_description
                || id == R.id.tv_player_introduce) {
            showIntroduceView();
        } else if (id == R.id.rl_player_video_screen_lock) {
            toggleScreenLock();
            showScreenLockHint();
        }
    }

    @Override
    public void showDetail(DetailResponse video) {

        detailId = video.getId();

        // A tag with a name is shown with its background tinted and its text coloured from the tag
        // colours. Color.parseColor needs a form such as #RRGGBB and throws
        // IllegalArgumentException otherwise.
        if(StringUtils.isNotNullOrEmpty(video.getTagDTO().getName())){
            tvPlayerLabel.setVisibility(View.VISIBLE);

            int backgroundColor = Color.parseColor(video.getTagDTO().getBackgroundColor());

            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(mContext ,R.drawable.tag_corner_bg));
            DrawableCompat.setTint(drawable, backgroundColor);

            tvPlayerLabel.setBackground(drawable);
            tvPlayerLabel.setTextColor(Color.parseColor(video.getTagDTO().getFrontColor()));
            tvPlayerLabel.setText(video.getTagDTO().getName());
        }else
            tvPlayerLabel.setVisibility(View.GONE);

        tvPlayerDetailName.setText(video.getTitle());

        // A score of 0 hides the score view; 8 is shown with one decimal as "8.0" followed by a
        // fixed suffix.
        if(video.getDoubanScore() == 0){
            tvPlayerDetailScore.setVisibility(View.GONE);
        }else{
            tvPlayerDetailScore.setVisibility(View.VISIBLE);
            tvPlayerDetailScore.setText((String.format("%.1f\u5206" ,(float)video.getDoubanScore())));
        }


        List<String> lists = video.getClassifyTypeList();
        String label = "";
        // Builds the label from classify types 1 and 2: ["x","Drama","Crime"] gives "Drama/Crime",
        // a single entry gives "", and entry 2 alone gives "/Crime".
        if (lists.size() > 1 && lists.get(1) != null) label = lists.get(1);
        if (lists.size() > 2 && lists.get(2) != null) label = label + "/" + lists.get(2);

        tvPlayerDetailUpSource.setText("\u5f71\u7247\u6765\u6e90\uff1a" + video.getTagSource());
        tvPlayerDetailDescription.setText(String.format("%s\u6b21\u64ad\u653e %s..." ,T.formatShow(video.getPlayCount()) ,label == null?"":label));
        // Counts above 999 are shown in tens of thousands with one decimal, so 12345 becomes "1.2"
        // plus a suffix and 1000 becomes "0.1"; 999 and below are shown as they are.
        if(video.getReviewNum() > 999){
            tvPlayerDetailCommentInfo.setText(String.format("%.1f\u4e07\u70ed\u8bc4" ,video.getReviewNum() / 10000f));
        }else{
            tvPlayerDetailCommentInfo.setText(video.getReviewNum() + "\u70ed\u8bc4");
        }
    }

    /**
     * Creates the episode panel on first use, binds the detail and the current page text, and
     * marks the selected episode. Its index in the detail's video list defaults to 0 when it is
     * not found.
     */
    private void showTvPartView() {
        DetailResponse video = mPresenter.getDetail();
        if (tvPartView == null) {
            tvPartView = findViewById(R.id.tpv_tv_part_view);
            tvPartView.setOnViewClickListener(tvPartClickListener);
        }
        tvPartView.bindData(video, tvPlayerDetailTvPart.getText().toString().trim());
        int pageIndex = 0;
        for (int i = 0; i < video.getVideoList().size(); i++) {
            if (selectedVideoId == video.getVideoList().get(i).getId()) {
                pageIndex = i;
                break;
            }
        }

        tvPartView.updateSelection(selectedVideoId, pageIndex);
        tvPartView.setVisibility(View.VISIBLE);
    }

    private void showIntroduceView() {
        if (introduceView == null)
        introduceView = findViewById(R.id.idv_introduce_view);
        // The introduction view is looked up once and refilled from the current detail every time
        // it is opened.
        introduceView.setData(mPresenter.getDetail());
        introduceView.setVisibility(View.VISIBLE);
    }

    public void showCacheView() {
        loggedIn = d.b(this ,AppConfig.KEY_IS_LOGIN) ;
        if(loggedIn){
            // Refuses caching when the video config forbids downloads, or when a type 1 video's
            // first item has a tag. Logged-out users go to QuickLoginActivity instead.
            if(mPresenter.getDetail().getVideoInfoConfig()!= null) {
                if (!mPresenter.getDetail().getVideoInfoConfig().isVideoCanDown()) {
                    com.jess.arms.utils.ArmsUtils.a(this, "\u5e94\u7248\u6743\u65b9\u8981\u6c42\u6682\u4e0d\u652f\u6301\u7f13\u5b58");
                    return;
                }
            }
            DetailResponse detail = mPresenter.getDetail();
            if(detail.getType()==1 && (detail.getVideoList().size()>0 ?
                    detail.getVideoList().get(0).getTagDTO() : null) != null){
                com.jess.arms.utils.ArmsUtils.a(this, "\u62b1\u6b49\uff0c\u70ed\u95e8\u5f71\u7247\u65e0\u6cd5\u4e0b\u8f7d");
                return;
            }

            if(detail != null){
                // The panel and its listeners are set up once; page loads go through LOAD_CACHE
                // and URL requests through mPresenter.downloadUrls.
                if (cacheView == null) {
                    cacheView = findViewById(R.id.cv_cache_view);
                    cacheView.setupDownload(detail.getDownloadBean(),selectedVideoId);
                    cacheView.setOnItemClickListener(new CacheView.ItemClickListener() {
                        @Override
                        public void onPageSelected(int page) {
                            mPresenter.loadPage(page, LOAD_CACHE);
                        }

                        @Override
                        public void onDownUrlRequest(List<DownUrlRequest> request) {
                            mPresenter.downloadUrls(request);
                        }
                    });
                    cacheView.setClarityDialogListener(new CacheView.ClarityListener() {
                        @Override
                        public void onClaritySelected(int index, String title) {
                          // Clarity index 3 needs commodity 9; without its hasFlag 1 the unlock
                          // dialog is offered. Any other index is applied at once.
                          if(index == 3){
                              TableCommodity commodity3 = mPresenter.queryCommodity(9);
                              if (commodity3.hasFlag != 1) {
                                  unlockCommodity(commodity3);
                              }else{
                                  if(cacheView!=null) cacheView.onClarityChanged(index, title);
                              }
                          }else{
                              if(cacheView!=null) cacheView.onClarityChanged(index, title);
                          }
                        }
                    });
                }
                // Each opening refreshes the watch position, download bean and page list from the
                // current detail.
                cacheView.setWatchPosition(selectedVideoId);
                cacheView.setDownloadBean(detail.getDownloadBean());
                cacheView.onPagesLoaded(detail.getVideoPageList(), detail.getVideoList());
                cacheView.setVisibility(View.VISIBLE);
            }
        }else{
            startActivity(new Intent(mContext ,QuickLoginActivity.class));
        }
    }

    /**
     * Flips the rotation lock from orientationUtils' current state; setScreenLock below sets it to
     * a given value instead.
     */
    private void toggleScreenLock() {
        if (orientationUtils.isEnable()) {
            orientationUtils.setEnable(false);
            mhVideoPlayer.setScreenLock(true);
        } else {
            orientationUtils.setEnable(true);
            mhVideoPlayer.setScreenLock(false);
        }
    }

    private void setScreenLock(boolean isLock) {
        if (isLock) {
            orientationUtils.setEnable(false);
            mhVideoPlayer.setScreenLock(true);
        } else {
            orientationUtils.setEnable(true);
            mhVideoPlayer.setScreenLock(false);
        }
    }

    private void scrollToComments() {
        // With the no-comment text visible the scroll goes to the bottom. Otherwise it aims 214 dp
        // above the hot comments, or above the comment list when there are no hot comments.
        if (tvNoComment.getVisibility() == View.VISIBLE) {
            postDetailNestedScroll.fullScroll(View.FOCUS_DOWN);
        } else if (llHotComment.getVisibility() == View.VISIBLE) {
            int[] position_1 = new int[2];
            llHotComment.getLocationOnScreen(position_1);
            postDetailNestedScroll.scrollTo(0, position_1[1] - (int) DeviceUtils.dpToPixel(getBaseContext(), 214f));
        } else {
            int[] position_2 = new int[2];
            bottomCommentLayout.getLocationInWindow(position_2);
            postDetailNestedScroll.scrollBy(0, (int) (position_2[1] - DeviceUtils.dpToPixel(mContext, 214f)));
        }
    }

    @Override
    public void onSubmitText(String text) {
        // New comments are posted against the selected episode.
        mPresenter.postComment(selectedVideoId, text);
    }

    @Override
    public void onSubmit() {
        ActivityHelper.hideKeyboard(this);
    }

    public ShareRequest buildShareRequest(DetailResponse video) {
        // The share link is the detail's share page plus t (the invitation code) and a (the
        // package id).
        String url = video.getShareHtmlAddr() + "?t=" + AppConfig.getUserInfo().getInvitationCode() + "&a=" + RHelp.getPackageId();
        String script = "\u300a" + video.getTitle() + "\u300b\u8fd9\u7247\u5b50\u633a\u4e0d\u9519\u7684";
        String title = "\u300a" + video.getTitle() + "\u300b\u8fd9\u7247\u5b50\u633a\u4e0d\u9519\u7684\uff0c\u6211\u521a\u770b\u5b8c,\u611f\u89c9\u5f88\u597d\u770b,\u4e5f\u53d1\u7ed9\u4f60\u770b\u4e0b" + url;
        ShareRequest request = new ShareRequest();
        request.setVideoInfoId(video.getId());
        request.setVideoId(mPresenter.getCurrentVideoId());
        request.setVideoType(video.getType());
        request.setType("web");

        request.setTitle(script);
        request.setDescription("\u6211\u521a\u770b\u5b8c,\u611f\u89c9\u5f88\u597d\u770b,\u4e5f\u53d1\u7ed9\u4f60\u770b\u4e0b");
        request.setImageUrl(video.getCoverUrl());
        // When StringUtils.isNullOrEmpty(coverUrl) is true, the image is replaced with getCoverHUrl().
        if(StringUtils.isNullOrEmpty(video.getCoverUrl())){
            request.setImageUrl(video.getCoverHUrl());
        }
        request.setWebPageUrl(url);
        request.setContent(title);
        return request;
    }

    public void share(boolean isFullScreen) {
        DetailResponse video = mPresenter.getDetail();
        // Without a loaded detail a message is shown and nothing is shared.
        if (video == null) {
            T.showShort(mContext, "\u5f71\u7247\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff0c\u65e0\u6cd5\u5206\u4eab");
            return;
        }

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // Each share re-initialises ShareManager with this activity for all four callbacks;
        // isFullScreen is passed to setDirectShare.
        ShareManager.getInstance().init(this,this,this,this);
        ShareManager.getInstance().setDirectShare(isFullScreen);
        ShareRequest req = buildShareRequest(video);
        req.setmClipboardManager(clipboardManager);
        ShareManager.getInstance().share(req);
    }

    public void showShareDialog() {

        // Login is required. The dialog is built once; a WeChat success reloads the play URL with
        // 1, while cancel and failure are reported with "3" and "1".
        if(!d.b(this ,AppConfig.KEY_IS_LOGIN)){
            com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
        }else{
            if(shareDialog == null){
                shareDialog = new ShareToFriendDialog(this, new ShareCallback() {
                    @Override
                    public void onWeChatShareSuccess() {
                        ShareManager.getInstance().reportShareSuccess();
                        mhVideoPlayer.rlVideoPlayerDetail.setVisibility(View.GONE);
                        mhVideoPlayer.rlVideoPlayerDetailOne.setVisibility(View.GONE);
                        mPresenter.loadPlayUrl(1, "\u8bf7\u6b23\u8d4f\u5b8c\u6574\u7248", null);
                    }

                    @Override
                    public void onWeChatShareCancel() {
                        ShareManager.getInstance().reportShareFailure("3");
                        T.showShort(mContext, "\u53d6\u6d88\u5206\u4eab");
                    }

                    @Override
                    public void onWeChatShareFailure(String errMsg) {
                        ShareManager.getInstance().reportShareFailure("1");
                        T.showShort(mContext, errMsg);
                    }
                });
            }
            ShareManager.getInstance().init(this,this,this,this);
            ShareManager.getInstance().initWxShare(shareDialog.listener);
            DetailResponse video = mPresenter.getDetail();
            // A fresh request is built from the current detail every time the dialog opens.
            shareDialog.setShareRequest(buildShareRequest(video));
            shareDialog.show();
        }
    }

    public void showInviteDialog() {
        // Login is required. The invite dialog is built once; its action reloads the play URL with
        // 2, and "more" opens ExChangeActivity.
        if(!d.b(this ,AppConfig.KEY_IS_LOGIN)){
            com.jess.arms.utils.ArmsUtils.a(QuickLoginActivity.class);
        }else{
            if(inviteDialog == null){
                inviteDialog = new GetInviteFromFriendDialog(this, new GetInviteFromFriendDialog.InviteListener() {
                    @Override
                    public void onClick() {
                        mhVideoPlayer.rlVideoPlayerDetail.setVisibility(View.GONE);
                        mhVideoPlayer.rlVideoPlayerDetailOne.setVisibility(View.GONE);
                        mPresenter.loadPlayUrl(2, "\u8bf7\u6b23\u8d4f\u5b8c\u6574\u7248", null);
                    }

                    @Override
                    public void onMore() {
                        startActivity(new Intent(mContext ,ExChangeActivity.class));
                    }
                });
            }
            inviteDialog.show();
        }
    }

    /**
     * Download events from EventBus are forwarded to the cache panel, but only if it has been
     * created.
     */
    @Subscriber(tag = "SFILE_ONFINISHED")
    public void onFinished(Bundle bundle) {
        if (cacheView != null) cacheView.onDownloadFinished(bundle);
    }

    @Subscriber(tag = "SFILE_LOAD_FILE")
    public void onLoadFile(String url) {
        if (cacheView != null) cacheView.refreshCacheState(url);
    }

    @Subscriber(tag = "SFILE_DELETE_DOWNLOADING")
    public void deleteDownloading(String msg) {
        if (cacheView != null) cacheView.refreshCacheState(msg);
    }

    @Subscriber(tag = "SFILE_DELETE_DOWNLOADED")
    public void updataDownloaded(String msg) {
        if (cacheView != null) cacheView.refreshCacheState(msg);
    }

    @Override
    public void showComments(List<CommentResponse> list, int sort) {
        // A non-empty list fills the fragment for its sort (1 goes to page 1, any other value to
        // page 0), shows the comment area and enables load-more.
        footerView.setVisibility( list.size()>0 ?View.VISIBLE:View.GONE);

        if (list.size() > 0) {
            tvNoComment.setVisibility(View.GONE);
            bottomCommentLayout.setVisibility(View.VISIBLE);

            hasComments = true;

            hasComments = list.size() > 0;
            if(sort == 1){
                ((CommentFragment) commentFragments.get(1)).setComments(list);
            }else{
                ((CommentFragment) commentFragments.get(0)).setComments(list);
            }

            // After a recommendation click the newest tab is selected once, then the flag is
            // cleared.
            if (pendingCommentScroll) switchCommentTab(2);
            pendingCommentScroll = false;

        } else {
            // The no-comment text is shown only when the presenter holds no comment ids at all.
            if(mPresenter.getCommentIds().size() ==0){
                tvNoComment.setVisibility(View.VISIBLE);
            }
            bottomCommentLayout.setVisibility(View.GONE);
            hasComments = false;
        }
    }

    @Override
    public void appendComments(List<CommentResponse> list, int sort) {
        if(sort == 1)
            ((CommentFragment) commentFragments.get(1)).appendComments(list);
        else
            ((CommentFragment) commentFragments.get(0)).appendComments(list);

        // An empty page hides the load view, and onLoadFinished always re-arms the scroll
        // listener.
        if (list.size() == 0) {
            footerView.setShowLoadView(false);
        }
        nestedScrollListener.onLoadFinished();
    }

    @Override
    public void onCommentsEmpty() {
        // Stops further load-more calls until comments are loaded again.
        hasComments = false;
        footerView.setShowLoadView(false);
    }

    @Override
    public void onStatusChanged(int status) {

        Log.e(TAG, "setStatus: " + status);
        // Statuses 0, 1 and 6 fold the running time into the totals, and 6 also reports and clears
        // the record. Statuses 2 and 4 start both stopwatches. Statuses 3, 5 and 7 save a record
        // and leave them stopped.
        switch (status) {
            case 0:
                accumulatePlayTime();
                accumulateWatchTime();
                break;
            case 1:
                accumulatePlayTime();
                accumulateWatchTime();
                break;
            case 2:
                startPlayTimer();
                startWatchTimer();
                break;
            case 3:
                savePlaybackRecord();
                break;
            case 4:
                startPlayTimer();
                startWatchTimer();
                break;
            case 5:
                savePlaybackRecord();
                break;
            case 6:
                accumulatePlayTime();
                accumulateWatchTime();
                reportWatchFromRecord();
                resetPlayTime();
                RecordUtils.clearRecord(this);
                break;
            case 7:
                savePlaybackRecord();
                break;
            default:
                break;
        }
    }


    public void accumulatePlayTime() {
        // Adds the elapsed interval: started at 10000 and stopped at 25000 adds 15000. A stopped
        // stopwatch (start 0) adds nothing, so calling this twice does not count time twice.
        playStopTime = CommonTools.getSystemTime();
        if (playStartTime != 0) playedMillis += playStopTime - playStartTime;
        playStartTime = 0;
        playStopTime = 0;
    }

    public void accumulateWatchTime() {
        watchStopTime = CommonTools.getSystemTime();
        if (watchStartTime != 0) watchedMillis += watchStopTime - watchStartTime;
        watchStartTime = 0;
        watchStopTime = 0;
    }

    /**
     * Clears only the played total, leaving the stopwatch stamps as they are.
     */
    public void resetPlayTime() {
        playedMillis = 0;
    }

    @Override
    public void resetWatchTime() {
        watchedMillis = 0;
    }

    public void startWatchTimer() {

        watchStartTime = CommonTools.getSystemTime();
    }

    public void startPlayTimer() {

        playStartTime = CommonTools.getSystemTime();
    }

    @Override
    public void showLoadingDialog(boolean show) {
        // The old popup is dismissed first, so at most one loading popup is on screen.
        if (show) {
            if (loadingPopup != null)
                loadingPopup.dismiss();

            loadingPopup = CommonTools.createLoadingDialog(this);
            loadingPopup.showAtLocation(loadingPopup.getContentView(), Gravity.CENTER, 0, 0);
        } else {
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
        }
    }

    public void reportPauseWatch(String playStatus) {

        // Local playback sends no events; the type falls back to videoSource when no detail is
        // loaded.
        if (localPlayback) return;

        WatchCauseEvent event = new WatchCauseEvent();
        event.setType("watch");
        event.setSecondaryType("pauseWatch");
        event.setVideoId(mPresenter.getCurrentVideoId());
        event.setVideoInfoId(mPresenter.getVideoInfoId(PlayerActivity.this));
        event.setVideoType(mPresenter.getDetail() == null ? videoSource + "" : mPresenter.getDetail().getType() + "");
        event.setCause(playStatus);
        AnalysisManager.report(event);
    }

    public void showUnlockDialog(TableCommodity commodity, Integer setClarity) {

        // Compares the user's money with the commodity price.
        boolean isHasMoney = AppConfig.getUserInfo().getMoney() >= commodity.money;

        if (!isHasMoney) {
            if (unlockDialog == null) {
                unlockDialog = new RequestPermissionDialog(mContext, 9);
                unlockDialog.setDialogTitle("\u63d0\u793a");
            }
            String money = String.format("\u5f00\u542f%s\u8fd8\u9700 ", commodity.title);
            // Short on money, the dialog shows the missing amount: price 100 with 30 held shows
            // 70. Its confirm posts "make_money" on EventBus and finishes this activity.
            unlockDialog.setMessage(money + (commodity.money - AppConfig.getUserInfo().getMoney())
                    + " \u4e2a\u9ebb\u82b1\u5e01\n\u60a8\u7684\u9ebb\u82b1\u5e01\u4e0d\u8db3\uff0c\u65e0\u6cd5\u5f00\u542f");
            unlockDialog.setOkText("\u505a\u4efb\u52a1\u8d5a\u53d6");
            unlockDialog.setListener(new RequestPermissionDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    unlockDialog.dismiss();
                    EventBus.getDefault().post("msg", "make_money");
                    finish();
                }

                @Override
                public void onCancel() {
                    unlockDialog.dismiss();
                }
            });

            unlockDialog.show();
        } else {
            // With enough money, the purchase dialog shows price and validNum. Its confirm calls
            // mPresenter.unlockCommodity with the commodity's authId and setClarity, which is null
            // unless it came from a locked clarity.
            if (purchaseDialog == null) {
                purchaseDialog = new RequestPermissionDialog(mContext, 8);
                purchaseDialog.setDialogTitle("\u63d0\u793a");
            }

            String money = String.format(" \u9ebb\u82b1\u5e01\u5f00\u542f%s\uff1f", commodity.title);
            String title = String.format("\u4e2a\u6708\u7684%s\u4f53\u9a8c", commodity.title);
            purchaseDialog.setMessage("\u662f\u5426\u82b1\u8d39 " + commodity.money + money);
            purchaseDialog.setMessage2("\u5f00\u542f\u540e\u53ef\u4eab\u53d7" + commodity.validNum + title);
            // The listener is set again on each call, so a reused dialog acts on the current
            // commodity.
            purchaseDialog.setListener(new RequestPermissionDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    purchaseDialog.dismiss();
                    mPresenter.unlockCommodity(commodity.authId ,setClarity);
                }

                @Override
                public void onCancel() {
                    purchaseDialog.dismiss();
                }
            });

            purchaseDialog.show();
        }

    }

    /**
     * Both dialogs are created on first use and then reused.
     */
    RequestPermissionDialog unlockDialog, purchaseDialog;

    public void unlockCommodity(TableCommodity commodity) {
        showUnlockDialog(commodity,null);
    }


    /**
     * Shows the comment detail panel with the given callback; the methods below fill or update
     * that panel.
     */
    public void setCommentCallback(CommentDetailView.OnCallBackListener listener) {
        commentDetailView.setOnCallBack(listener);
        commentDetailView.setVisibility(View.VISIBLE);
    }

    public void showCommentReply(int position, int pid, Integer flag) {
        commentDetailView.updateApprove(position, pid, flag);
    }

    public void setDetailComments(List<CommentResponse> comments) {
        commentDetailView.setComments(comments);
    }

    public void appendDetailComments(List<CommentResponse> comments) {
        commentDetailView.appendComments(comments);
    }

    public void addDetailComment(CommentResponse comment) {
        commentDetailView.addComment(comment);
    }

    @Subscriber(tag = "tvDetailToMain")
    public void TvToMain(String message) {
        // The "tvDetailToMain" event closes this screen.
        finish();
    }


    public int getMaxCacheCount() {

        // Checks authId 5, then 4, then 3, and returns the limit of the first one held. Holding 5
        // gives Integer.MAX_VALUE, 4 gives 10, 3 alone gives 3, and none gives 0.
        for (int i = 5; i >= 3; i--) {

            TableCommodity commodity = new Select()
                    .from(TableCommodity.class).where(TableCommodity_Table.authId.eq(i))
                    .querySingle();

            switch (i) {
                case 3:
                    if (commodity.hasFlag == 1) return 3;
                    break;
                case 4:
                    if (commodity.hasFlag == 1) return 10;
                    break;
                case 5:
                    if (commodity.hasFlag == 1) return Integer.MAX_VALUE;
                    break;
                default:
                    break;
            }

        }
        return 0;
    }

    @Subscriber(tag = "money")
    public void getCacheStatusValue(int hasFlag) {
        // The posted hasFlag is not used; the limit is recalculated from the table.
        if (cacheView != null) cacheView.setPlayNum(getMaxCacheCount());
    }

    /**
     * Set by a recommendation click and cleared by showComments after switching to the newest tab.
     */
    private boolean pendingCommentScroll = false;

    @Override
    public void scrollToComment(CommentResponse comment) {

        // With comments shown, the new one is added to the visible page's fragment; otherwise the
        // current sort is reloaded. Either way the view then scrolls to 214 dp above the comment
        // list.
        if (bottomCommentLayout.getVisibility() == View.VISIBLE) {
            ((CommentFragment) commentFragments.get(viewPager.getCurrentItem())).addComment(comment);
            hasComments = true;
        } else {
            mPresenter.reloadComments(commentSort);
            hasComments = true;
        }
        int[] position = new int[2];
        bottomCommentLayout.getLocationInWindow(position);
        postDetailNestedScroll.scrollBy(0, (int) (position[1] - DeviceUtils.dpToPixel(mContext, 214f)));
    }

    @Override
    public void onWeChatShareSuccess() {
        // Each success is reported and passed to mPresenter.shareVideo. Cancels are reported with
        // "3" and failures with "1", the same codes as the share dialog.
        ShareManager.getInstance().reportShareSuccess();
        T.showShort( this ,"\u5fae\u4fe1\u5206\u4eab\u6210\u529f");
        mPresenter.shareVideo();
    }

    @Override
    public void onWeChatShareCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(this ,"\u53d6\u6d88\u5fae\u4fe1\u5206\u4eab");
    }

    @Override
    public void onWeChatShareFailure(String errMsg) {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort( this ,errMsg);
    }


    @Override
    public void onWbShareSuccess() {
        ShareManager.getInstance().reportShareSuccess();
        T.showShort( this ,"\u5fae\u535a\u5206\u4eab\u6210\u529f");
        mPresenter.shareVideo();
    }

    @Override
    public void onWbShareCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort(this ,"\u53d6\u6d88\u5fae\u535a\u5206\u4eab");
    }

    @Override
    public void onWbShareFail() {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort( this ,"\u5fae\u535a\u5206\u4eab\u5931\u8d25");
    }

    @Override
    public void onComplete(Object o) {
        // The Tencent callbacks below follow the same pattern: success calls
        // mPresenter.shareVideo, error reports "1" and cancel reports "3".
        ShareManager.getInstance().reportShareSuccess();
        T.showShort( this ,"QQ\u5206\u4eab\u6210\u529f");
        mPresenter.shareVideo();

    }

    @Override
    public void onError(UiError uiError) {
        ShareManager.getInstance().reportShareFailure("1");
        T.showShort( this ,"QQ\u5206\u4eab\u5931\u8d25");
    }

    @Override
    public void onCancel() {
        ShareManager.getInstance().reportShareFailure("3");
        T.showShort( this ,"\u53d6\u6d88QQ\u5206\u4eab");
    }

    @Override
    public boolean g_() {
        return false;
    }
}
