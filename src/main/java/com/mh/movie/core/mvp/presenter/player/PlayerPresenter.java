/*
 * Runs the logic behind the video player screen: static starters put ids or a local file path into
 * an Intent for PlayerActivity, loadFromIntent either plays a local file at once or calls
 * loadDetail, and loadDetail's success handler stores the title's detail, fans out requests for
 * recommendations, ads and comments, and prepares the highlighted episode. prepareEpisode and
 * resolveClarity pick a clarity level and an estimated size, and loadPlayUrl fetches the stream
 * address and hands a URL to the view. The methods share mutable state: detail, currentVideoId,
 * clarityIndex (where -1 marks trial viewing), startPosition and the per-page episode cache
 * videoListPages. Methods that read detail or videoAddress need loadDetail or loadPlayUrl to have
 * succeeded first, and projection progress is polled on a Handler until stopTimer clears it.
 */
package com.mh.movie.core.mvp.presenter.player;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.c.d;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.androidupnp.UpnpManager;
import com.mh.movie.core.androidupnp.control.callback.UpnpListener;
import com.mh.movie.core.androidupnp.entity.UpnpError;
import com.mh.movie.core.mvp.contract.player.PlayerContract;
import com.mh.movie.core.mvp.model.db.DbDatabase;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.db.TableCommodity_Table;
import com.mh.movie.core.mvp.model.db.WatchFromEvent;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.BootadsListBean;
import com.mh.movie.core.mvp.model.entity.ClarityEntity;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.PlayHistoryRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.model.entity.response.DownUrlResponse;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.model.entity.response.QueryBarrageResponse;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.model.entity.response.QueryTaxDesc;
import com.mh.movie.core.mvp.model.entity.response.RandomBarrageMap;
import com.mh.movie.core.mvp.model.entity.response.RandomBarrageRule;
import com.mh.movie.core.mvp.model.entity.response.UserOverVideo;
import com.mh.movie.core.mvp.model.entity.response.VideoAddressResponse;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.presenter.MHBasePresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.player.LikeActivity;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.activity.player.ScreeningActivity;
import com.mh.movie.core.mvp.ui.activity.player.view.PlayerLogicCallback;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.CustomToast;
import com.mh.movie.core.mvp.ui.utils.RecordUtils;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.AnalysisManager;
import com.mh.movie.core.mvp.utils.LoginUtils;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.b.a.e;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.fourthline.cling.support.model.PositionInfo;
import org.simple.eventbus.EventBus;

/**
 * Methods such as highlightEpisode, autoPlayNext, startLike and rateVideo dereference detail
 * without a null check, so they need a successful loadDetail response first; savePlayHistory,
 * toggleFavorite, reloadComments and loadBarrage instead return early while detail is null.
 */
public class PlayerPresenter extends MHBasePresenter<PlayerContract.PlayerModel, PlayerContract.PlayerView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Shared by every presenter instance because it is static; startPlayer overwrites it only with
     * a positive value, while startPlayerWithVideo and both startLocalPlayer overloads overwrite
     * it on every call.
     */
    public static int watchFrom = 0;


    /**
     * Assigned only by startUpnpPolling and nulled by stopTimer, so a non-null value also tells
     * playEpisode and loadDetail that a projection poll is running, and they call mRootView.onExit
     * before switching videos.
     */
    Handler handler;
    /**
     * Set through setPlayerCallback; loadOverVideo calls it without a null check, so it has to be
     * set before that request returns.
     */
    private PlayerLogicCallback playerCallback;

    /**
     * 当前影片的信息
     */
    DetailResponse detail;
    /**
     * Copies of the arguments of the latest loadDetail call; loadFromIntent reads columnId into a
     * local variable, and loadDetail is the only writer of these fields.
     */
    int columnId, requestVideoId, requestVideoInfoId;

    /**
     * Reads the launch extras and chooses one of three paths: a projected local file, a local file
     * played in place, or a network load through loadDetail. The two local paths return early, so
     * no detail request is made for them.
     */
    public void loadFromIntent(Activity activity) {
        int columnId = activity.getIntent().getIntExtra("columnId", 0);
        videoInfoId = activity.getIntent().getIntExtra("videoInfoId", 0);
        videoId = activity.getIntent().getIntExtra("videoId", 0);
        localUrl = activity.getIntent().getStringExtra("localUrl");
        localTime = activity.getIntent().getIntExtra("localTime", 0);
        boolean localScreen = activity.getIntent().getBooleanExtra("arg_player_local_screen", false);
        int result = activity.getIntent().getIntExtra("status", 0);
        // Local file started with arg_player_local_screen true: it plays from localTime and then
        // starts projection using the static localDuration recorded by startLocalPlayer.
        if (localScreen && localUrl != null) {
            PlayerActivity.localPlayback = true;
            PlayerActivity.localPlayback = true;
            mRootView.initLocalPlayback();
            mRootView.playUrl(localUrl, "播放本地缓存视频", localTime);
            // Projection is posted 100 ms after playUrl rather than started in the same step;
            // localDuration is multiplied by 1000, so a stored 90 becomes 90000.
            new android.os.Handler().postDelayed(() -> mRootView.startProjection(localDuration * 1000, ""), 100);
            return;
        }
        // A negative videoInfoId is turned positive and flags pendingSeek, e.g. -57 becomes 57;
        // loadDetail's success handler then starts projection with the fetched duration and clears
        // the flag.
        if (videoInfoId < 0) {
            videoInfoId *= -1;
            pendingSeek = true;
        } else if (localUrl != null) {
            PlayerActivity.localPlayback = true;
            mRootView.initLocalPlayback();
            mRootView.playUrl(localUrl, "播放本地缓存视频", localTime);
            if (result == PlayerActivity.requestCodePlay) {
                int durtaion = activity.getIntent().getIntExtra("durtaion", 0);
                String title = activity.getIntent().getStringExtra("title");
                mRootView.startProjection(durtaion * 1000, title);
            }
            return;
        }
        // Network path: the columnId read from the intent is passed on, and loadDetail records it
        // in the field of the same name.
        loadDetail(columnId, videoInfoId, videoId, localUrl);
        reset();
    }

    /**
     * Starts a new analysis session and opens PlayerActivity with only columnId and videoInfoId,
     * so loadFromIntent sees videoId 0 and loadDetail leaves resumeLastPlay false. A watchFrom of
     * 0 or less keeps the previous static value.
     */
    public static void startPlayer(Context context, int columnId, int videoInfoId, int watchFrom) {
        AnalysisManager.startSession();
        if (watchFrom > 0) {
            PlayerPresenter.watchFrom = watchFrom;
        }
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("columnId", columnId);
        intent.putExtra("videoInfoId", videoInfoId);
        context.startActivity(intent);
    }


    /**
     * Duration of the local file, set by startLocalPlayer before the activity starts and read by
     * loadFromIntent and startScreening; being static, the last local launch wins.
     */
    public static int localDuration;

    /**
     * Opens PlayerActivity for a cached file and marks watchFrom as FROM_CACHE. localTime becomes
     * 0 when the computed percent exceeds 99, so playback starts at 0; a duration of 0 or less
     * yields percent 0 and keeps time.
     */
    public static void startLocalPlayer(Context context, String path, int videoInfoId, int videoId, int time, int duration) {
        watchFrom = WatchFromEvent.FROM_CACHE;
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("localUrl", path);
        intent.putExtra("videoInfoId", videoInfoId);
        intent.putExtra("videoId", videoId);
        localDuration = duration;
        int percent = Math.round((duration > 0 ? time / duration : 0.0F) * 100.0F);
        intent.putExtra("localTime", percent > 99 ? 0 : time);
        context.startActivity(intent);
    }

    /**
     * Same as the six-argument overload but also writes arg_player_local_screen, which sends
     * loadFromIntent down its projection branch when the flag is true and the path is not null.
     */
    public static void startLocalPlayer(Context context, String path, int videoInfoId, int videoId, int time, int duration, boolean fromLocal) {
        watchFrom = WatchFromEvent.FROM_CACHE;
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("localUrl", path);
        intent.putExtra("videoInfoId", videoInfoId);
        intent.putExtra("videoId", videoId);
        intent.putExtra("arg_player_local_screen", fromLocal);
        localDuration = duration;
        int percent = Math.round((duration > 0 ? time / duration : 0.0F) * 100.0F);
        intent.putExtra("localTime", percent > 99 ? 0 : time);
        context.startActivity(intent);
    }

    /**
     * Unlike startPlayer, always replaces watchFrom and passes videoId, so loadDetail sets
     * resumeLastPlay for a positive videoId and getHighlightedEpisode then resumes from the
     * episode's last play time.
     */
    public static void startPlayerWithVideo(Context context, int columnId, int videoInfoId, int videoId, int watchFrom) {
        AnalysisManager.startSession();
        PlayerPresenter.watchFrom = watchFrom;

        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("columnId", columnId);
        intent.putExtra("videoInfoId", videoInfoId);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    /**
     * Opens ScreeningActivity for casting and expects a result under requestCodePlay. The online
     * branch reads videoAddress and detail, so loadPlayUrl and loadDetail must have succeeded; the
     * local branch sends the local path and localDuration instead.
     */
    public void startScreening(Activity activity) {
        // clarityIndex -1 marks trial viewing, which cannot be cast; a toast is shown and nothing
        // starts.
        if (clarityIndex == -1) {
            T.showShort(activity, "抱歉，试看中无法投屏");
            return;
        }
        Intent intent = new Intent(activity, ScreeningActivity.class);
        if (PlayerActivity.localPlayback) {
            intent.putExtra("playUrl", localUrl);
            intent.putExtra("playId", videoInfoId + "@" + videoId);
            intent.putExtra("playTitle", "");
            intent.putExtra("playDurtion", localDuration);
        } else {
            // The play URL is the address's m3u8 base joined with the format string for
            // clarityIndex, the same concatenation loadPlayUrl and getClarityList use.
            intent.putExtra("playUrl", videoAddress.getM3u8PlayUrl() + videoAddress.getM3u8Format().getM3u8Format(clarityIndex));
            // The id is built as title id, '@', episode id, e.g. 57 and 301 give "57@301";
            // startUpnpPolling passes the same form to showClarity.
            intent.putExtra("playId", detail.getId() + "@" + currentVideoId);
            intent.putExtra("playTitle", detail.getTitle());
            intent.putExtra("playType", detail.getType());
            intent.putExtra("playDurtion", duration);
        }
        activity.startActivityForResult(intent, PlayerActivity.requestCodePlay);
    }

    /**
     * Opens LikeActivity for the current title and type; the result comes back under
     * requestCodeLogin rather than a code of its own.
     */
    public void startLike(Activity activity) {

        Intent intent = new Intent(activity, LikeActivity.class);
        intent.putExtra("videoInfoId", detail.getId());
        intent.putExtra("type", detail.getType());
        activity.startActivityForResult(intent, PlayerActivity.requestCodeLogin);
    }

    /**
     * Fetches the tax description list only when shouldShowTip allows it; the result is kept for
     * getTaxDescList.
     */
    public void maybeFetchTaxDesc() {
        if (shouldShowTip()) {
            loadTaxDesc();
        }
    }

    /**
     * Set to true by loadPlayUrl once it has played an m3u8 URL and reset to false on each
     * successful loadDetail; while true, playEpisode resolves clarity itself and calls
     * onPlayRequest for free episodes instead of going through prepareEpisode.
     */
    boolean useM3u8 = false;

    /**
     * videoId, videoInfoId and localTime come from the launch intent in loadFromIntent, where
     * videoInfoId is made positive; startScreening, startUpnpPolling and loadOverVideo read
     * videoInfoId.
     */
    int videoId, videoInfoId, localTime;

    String localUrl;
    /**
     * Current clarity level: 0 to 3 index the format tables, and -1 marks trial viewing, which
     * blocks casting and auto-play and makes isVipLocked false. Written by resolveClarity,
     * loadPlayUrl, playEpisode and setClarityIndex, and reset to 0 by loadDetail.
     */
    int clarityIndex = 0;
    /**
     * Id of the episode being played, -1 until resolveClarity or playEpisode sets it; used for the
     * address, barrage, rating and history requests.
     */
    private int currentVideoId = -1;

    public int getCurrentVideoId() {
        return currentVideoId;
    }

    public DetailResponse getDetail() {
        return detail;
    }

    /**
     * Before detail arrives, falls back to the videoInfoId extra, 0 when absent; afterwards
     * returns the id from the response.
     */
    public int getVideoInfoId(Activity activity) {
        return detail == null ? activity.getIntent().getIntExtra("videoInfoId", 0) : detail.getId();
    }

    /**
     * Local playback replays ScreeningPresenter.castUrl from startPosition without a request;
     * otherwise a fresh address is fetched with payType 0 and no start time, so loadPlayUrl plays
     * from startPosition.
     */
    public void onPlayRequest(String playback) {
        if (PlayerActivity.localPlayback) {
            mRootView.initLocalPlayback();
            mRootView.playUrl(ScreeningPresenter.castUrl, playback, startPosition);
        } else {
            loadPlayUrl(0, playback, null);
        }
    }

    /**
     * Sets the level directly with no range check; the next address lookup or URL build uses it as
     * given.
     */
    public void setClarityIndex(int index) {
        clarityIndex = index;
    }

    public int getClarityIndex() {
        return clarityIndex;
    }

    /** False during trial viewing (clarity index -1), when next episode and jump-watch stay off. */
    public boolean isVipLocked() {
        return clarityIndex != -1;
    }

    /**
     * Last stream address from loadPlayUrl; getClarityList and the online branch of startScreening
     * read it, so it must be loaded before they run.
     */
    VideoAddressResponse videoAddress;

    /**
     * Result of the last resolveClarity call: index 1 holds the size text such as "2M", index 0 is
     * left null, and both stay null when no level could be found.
     */
    private String[] clarityInfo = null;

    /**
     * Head and end values for skipping, [0] head and [1] end; filled only when a type-2 title's
     * episode carries stat times, and null until such an episode is resolved.
     */
    private Integer[] skipRange = null;

    @Inject
    public PlayerPresenter(PlayerContract.PlayerModel model, PlayerContract.PlayerView rootView) {
        super(model, rootView);
    }

    /**
     * 页面
     */
    private int queryPage = 1;
    /**
     * 评论页
     */
    private int commentPage = 1;
    public static int commentPageSize = 10;
    /**
     * True when loadDetail was given a positive videoId; getHighlightedEpisode then uses the
     * episode's last play time as is.
     */
    boolean resumeLastPlay = false;
    /**
     * Set by loadFromIntent for a negative videoInfoId and consumed once by loadDetail's success
     * handler.
     */
    boolean pendingSeek = false;
    /**
     * Start point for the next playUrl. playEpisode resets it to 0, and getHighlightedEpisode may
     * set it from the last play time, stored negated when not resuming.
     */
    int startPosition = 0;
    /**
     * Duration of the resolved episode, set by resolveClarity; loadDetail's pending projection and
     * startScreening read it.
     */
    int duration = 0;

    /**
     * Marks page position as the shown page, swaps detail's episode list for the cached list of
     * that page and highlights the episode with the given id. videoListPages must already hold an
     * entry for position, since the list is read from it without a check.
     */
    public void highlightEpisode(int position, int id) {
        for (int i = 0; i < detail.getVideoPageList().size(); i++) {
            detail.getVideoPageList().get(i).setIsShow(position == i ? 1 : 0);
        }

        detail.setVideoList(videoListPages.get(position));
        for (int i = 0; i < detail.getVideoList().size(); i++) {
            detail.getVideoList().get(i).setIsHighlight(detail.getVideoList().get(i).getId() == id ? 1 : 0);
        }
    }

    /**
     * Switches playback to an episode and then updates which episode and page are highlighted.
     * page >= 0 selects a cached page; otherwise showPayTip highlights within the current list,
     * and with neither the cached pages are searched for the episode.
     */
    public void playEpisode(DetailResponse.VideoListBean playVideo, int page, boolean showPayTip) {
        PlayerActivity.localPlayback = false;
        // Without a network connection the view gets the marker string
        // url_player_not_network_error in place of a URL, and nothing else changes.
        if (!NetworkUtils.isAvailable(application)) {
            mRootView.playUrl("url_player_not_network_error", "", startPosition);
            return;
        }
        // A running projection poll is left through mRootView.onExit before the new episode
        // starts.
        if (handler != null) {
            mRootView.onExit();
        }
        if (playVideo != null) {
            currentVideoId = playVideo.getId();
        }
        // Each episode switch starts from position 0.
        startPosition = 0;
        // Once an m3u8 address has played, a free episode (playType 0 or no tag) skips
        // prepareEpisode: trial level -1 is first lifted to 0, and a mobile-data message with the
        // estimated size is built only when not on Wi-Fi. Otherwise, including every paid episode,
        // prepareEpisode decides.
        if (useM3u8 && (playVideo.getPlayType() == 0 || playVideo.getTagDTO() == null)) {
            if (clarityIndex == -1) {
                clarityIndex = 0;
            }
            clarityInfo = resolveClarity(clarityIndex, playVideo);

            // A null size means resolveClarity found no level, so playback is not requested.
            if (clarityInfo[1] != null) {
                String playback = null;
                if (!NetworkUtils.isWifiConnected(application.getBaseContext())) {
                    playback = String.format("正使用流量播放%s清晰度，本视频约%s", CommonTools.getClarityText(clarityIndex), clarityInfo[1]);
                }
                onPlayRequest(playback);
            }
        } else {
            prepareEpisode(playVideo);
        }
        if (page >= 0) {
            highlightEpisode(page, playVideo.getId());
            mRootView.setDetailVideoList(videoListPages.get(page));
        } else if (showPayTip) {
            for (int i = 0; i < detail.getVideoList().size(); i++) {
                detail.getVideoList().get(i).setIsHighlight(detail.getVideoList().get(i).getId() == playVideo.getId() ? 1 : 0);
            }
            mRootView.setDetailVideoList(detail.getVideoList());
        } else {
            // No explicit page: the cached pages are scanned in HashMap order until one contains
            // the episode, and highlightEpisode switches detail to that page. With an empty cache
            // only the current list is re-highlighted and pushed to the view.
            if (!videoListPages.isEmpty()) {
                boolean found = false;
                for (Map.Entry<Integer, List<DetailResponse.VideoListBean>> entity : videoListPages.entrySet()) {
                    if (found) {
                        break;
                    }
                    List<DetailResponse.VideoListBean> videoList = entity.getValue();
                    for (int i = 0; i < videoList.size(); i++) {
                        if (videoList.get(i).getId() == playVideo.getId()) {
                            highlightEpisode(entity.getKey(), playVideo.getId());
                            found = true;
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < detail.getVideoList().size(); i++) {
                    detail.getVideoList().get(i).setIsHighlight(detail.getVideoList().get(i).getId() == playVideo.getId() ? 1 : 0);
                }
                mRootView.setDetailVideoList(detail.getVideoList());
            }
        }
        // Scrolls the episode list to the highlighted entry after every branch above.
        mRootView.scrollToCurrentTv();
    }

    public ArrayList<Integer> getCommentIds() {
        return commentIds;
    }

    /**
     * Restarts comment paging at page 1 and reloads with type 1 and paid 0; does nothing until
     * detail is loaded.
     */
    public void reloadComments(int sort) {
        if (detail == null) return;
        commentPage = 1;
        loadComments(1, 0, sort);
    }

    /**
     * 剧集分页缓存
     */
    HashMap<Integer, List<DetailResponse.VideoListBean>> videoListPages = new HashMap<>();

    /**
     * Returns 0 when the skip-head-and-end setting is off or no range was resolved; otherwise the
     * stored end value for end true and the head value for false.
     */
    public int getSkipSeconds(boolean end) {
        if (!AppConfig.settings.isSkipHeadAndEnd()) {
            return 0;
        }
        return skipRange == null ? 0 : skipRange[end ? 1 : 0];
    }

    /**
     * Returns the first episode in detail's list with isHighlight 1, or null. As a side effect it
     * sets startPosition: the last play time as is when resuming, the negated time when it is at
     * least 30, and otherwise leaves it unchanged. Example: last play time 45 without resume gives
     * -45, while 20 leaves startPosition as it was.
     */
    public DetailResponse.VideoListBean getHighlightedEpisode() {
        for (int i = 0; i < detail.getVideoList().size(); i++) {
            if (detail.getVideoList().get(i).getIsHighlight() == 1) {
                DetailResponse.VideoListBean vl = detail.getVideoList().get(i);
                if (resumeLastPlay) {
                    startPosition = vl.getLastPlayTime();
                } else if (vl.getLastPlayTime() >= 30) {
                    startPosition = vl.getLastPlayTime() * -1;
                }
                return vl;
            }
        }
        return null;
    }

    /**
     * Chooses a clarity level for an episode and returns its size text in index 1. A null vl falls
     * back to the highlighted episode. Side effects are currentVideoId, clarityIndex, duration
     * and, for type-2 titles with stat times, skipRange. If the requested level has no format
     * entry, a lower level is tried first, then a higher one; if both searches fail, a toast is
     * shown and an all-null array is returned.
     */
    public String[] resolveClarity(int preferLevel, DetailResponse.VideoListBean vl) {
        String[] data = new String[2];
        if (vl == null) {
            vl = getHighlightedEpisode();
            if (vl == null) return data;
        }
        currentVideoId = vl.getId();
        if (detail.getType() == 2 && vl.getStatEndTimeP() != null) {
            skipRange = new Integer[2];
            skipRange[0] = vl.getStatEndTimeP().getS();
            skipRange[1] = vl.getStatEndTimeP().getE();
        }
        if (vl.getFormatExtra().getFormatExtra(preferLevel) == null) {
            int autoDownLevel = CommonTools.autoDownGetM3u8FormatExtraIndex(vl.getFormatExtra(), preferLevel);

            if (autoDownLevel < 0) {
                int autoUpLevel = CommonTools.autoUpGetM3u8FormatExtraIndex(vl.getFormatExtra(), preferLevel);
                if (autoUpLevel < 0) {
                    T.showShort(application.getBaseContext(), "获取对应的分辨率出错！");
                    return data;
                } else {
                    preferLevel = autoUpLevel;
                }
            } else {
                preferLevel = autoDownLevel;
            }
        }
        // clarityIndex is written only on this success path, so a failed lookup keeps the previous
        // level.
        clarityIndex = preferLevel;
        // Size text is getSize() integer-divided by 1024 with an M suffix, e.g. 3500 gives "3M"
        // and 900 gives "0M".
        data[1] = String.format("%dM", vl.getFormatExtra().getFormatExtra(preferLevel).getSize() / 1024);
        duration = vl.getDuration();
        return data;
    }

    /**
     * Builds clarity choices for currentVideoId from level 3 down to 0, so the highest level comes
     * first; levels without a format entry are skipped. The URL is set only when videoAddress has
     * that level, and the entry equal to clarityIndex is marked selected. Returns an empty list if
     * the episode is not in detail's current list.
     */
    public List<ClarityEntity> getClarityList() {
        List<ClarityEntity> clarityList = new ArrayList<>();
        for (int i = 0; i < detail.getVideoList().size(); i++) {
            DetailResponse.VideoListBean vl = detail.getVideoList().get(i);
            if (vl.getId() != currentVideoId) continue;
            for (int j = 3; j >= 0; j--) {
                if (vl.getFormatExtra().getFormatExtra(j) == null) continue;
                ClarityEntity c = new ClarityEntity();
                c.setName(CommonTools.getClarityText(j));
                if (videoAddress.getM3u8Format().getM3u8Format(j) != null) {
                    c.setUrl(videoAddress.getM3u8PlayUrl() + videoAddress.getM3u8Format().getM3u8Format(j));
                }
                c.setSize(String.format("%dM", vl.getFormatExtra().getFormatExtra(j).getSize() / 1024));
                c.setSelect(clarityIndex == j);
                c.setResolution(j);
                clarityList.add(c);
            }
            break;
        }
        return clarityList;
    }

    /**
     * False for logged-out users; otherwise the negation of d.b(application,
     * "show_damu_and_comment_tip").
     */
    public boolean shouldShowTip() {
        if (!LoginUtils.isLoggedIn()) return false;
        return !d.b(application, "show_damu_and_comment_tip");
    }

    /**
     * Loaded with authId 6 by a database query while the presenter is constructed; null if no row
     * matches, which prepareEpisode turns into a price of 0.
     */
    TableCommodity commodity = queryCommodity(6);

    /**
     * Returns the single TableCommodity row with the given authId through DBFlow, or null when
     * none exists.
     */
    public TableCommodity queryCommodity(int authId) {
        return new Select()
                .from(TableCommodity.class)
                .where(TableCommodity_Table.authId.eq(authId))
                .querySingle();
    }

    /**
     * Decides how an episode starts from the Wi-Fi state and whether it is a paid episode
     * (playType > 0 with a tag). Paid episodes resolve at the trial level -1 and show a trial tip
     * with commodity 6's price, with the size text added off Wi-Fi. Free episodes on Wi-Fi start
     * at once; off Wi-Fi they only show a data-usage tip with the size and do not request playback
     * here.
     */
    public void prepareEpisode(DetailResponse.VideoListBean vl) {
        if (NetworkUtils.isWifiConnected(application.getBaseContext())) {
            if (vl.getPlayType() > 0 && vl.getTagDTO() != null) {
                clarityInfo = resolveClarity(-1, vl);
                mRootView.showTrialTip("试看", commodity != null ? commodity.money : 0, false);
            } else {
                clarityInfo = resolveClarity(clarityIndex, vl);
                onPlayRequest(null);
            }
        } else {
            if (vl.getPlayType() > 0 && vl.getTagDTO() != null) {
                clarityInfo = resolveClarity(-1, vl);
                mRootView.showTrialTip("试看" + clarityInfo[1], commodity != null ? commodity.money : 0, true);
            } else {
                clarityInfo = resolveClarity(clarityIndex, vl);
                mRootView.showTrialOnly(clarityInfo[1] + "流量");
            }
        }
    }

    /**
     * Plays the episode after the current one. Returns for type-1 titles, during trial viewing,
     * and when continuous play is off unless forceNext is true.
     */
    public void autoPlayNext(boolean forceNext) {
        if ((detail.getType() == 1) || !forceNext && !AppConfig.settings.isContinuousPlay() || clarityIndex == -1) {
            return;
        }
        for (int i = 0; i < detail.getVideoList().size(); i++) {
            DetailResponse.VideoListBean vl = detail.getVideoList().get(i);
            if (vl.getId() == currentVideoId) {
                // Index of the page marked shown, -1 when none is.
                int crtPage = -1;

                for (int j = 0; j < detail.getVideoPageList().size(); j++) {
                    if (detail.getVideoPageList().get(j).getIsShow() == 1) {
                        crtPage = j;
                        break;
                    }
                }

                // Not the last in the list: play the next one on the same page. Last on a page
                // with a later page: loadPage with LOAD_DETAIL plays that page's first episode.
                // Example: 3 episodes on page 0 of 2 with the current at index 2, so page 1 is
                // loaded. Otherwise only a log line is written.
                if (i != detail.getVideoList().size() - 1) {
                    playEpisode(detail.getVideoList().get(i + 1), crtPage, false);
                } else if (crtPage != -1 && crtPage != detail.getVideoPageList().size() - 1) {
                    loadPage(crtPage + 1, PlayerActivity.LOAD_DETAIL);
                } else {
                    Log.d("checkAutoPlay", "全剧终==========");
                }
                return;
            }
        }

    }

    /**
     * Polling task built by startUpnpPolling; it reschedules itself through handler.
     */
    Runnable pollRunnable;

    /**
     * Removes the pending poll and drops handler; a run already in progress does not reschedule,
     * because it checks handler for null first.
     */
    public void stopTimer() {
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
            handler = null;
        }
    }

    /**
     * Drops the injected references and stops polling so no new poll is scheduled after the view
     * is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
        stopTimer();
    }

    /**
     * Requests the title's detail. The ids are stored first, a running projection is left,
     * resumeLastPlay is set for a positive videoId and localPlayback for a non-null path.
     * setProjectionMode is called with true before the request and with false once it succeeds.
     */
    public void loadDetail(int columnId, int videoInfoId, int videoId, String localUrl) {
        this.columnId = columnId;
        requestVideoId = videoId;
        requestVideoInfoId = videoInfoId;

        if (handler != null) {
            mRootView.onExit();
        }
        resumeLastPlay = videoId > 0;
        PlayerActivity.localPlayback = localUrl != null;

        VideoInfoDetailRequest request = new VideoInfoDetailRequest();
        request.setColumnId(columnId);
        request.setVideoId(videoId);
        request.setVideoInfoId(videoInfoId);

        mRootView.setProjectionMode(true, PlayerActivity.localPlayback);
        mModel.getVideoDetail(request)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<DetailResponse>(errorHandler, new TypeToken<BaseResponse<DetailResponse>>() {
                }.getType()) {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        // Failure and error both leave the loading view showing a message; failure
                        // uses the server message, error a fixed text.
                        mRootView.showVideoLoading(true, message);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showVideoLoading(true, "看官，未获取到相关影片，请重新尝试");
                    }

                    @Override
                    public void onSuccess(DetailResponse data) {
                        // Each new title starts with no m3u8 state and level 0, undoing a trial
                        // level -1 from a previous title.
                        useM3u8 = false;
                        clarityIndex = 0;

                        detail = data;
                        // Follow-up requests run in parallel: recommendations from queryPage with
                        // page size commentPageSize, ads of type 4, and hot comments, whose
                        // handler then loads the ordinary comments.
                        loadQueryList(detail.getId(), queryPage, commentPageSize, detail.getType());
                        loadBootAds(4);
                        loadDetailComments(detail.getId());
                        mRootView.showCollectState(detail.getFavorited(), false);
                        mRootView.onUpdateLike(detail.getIsLike(), detail.getLikeNum());
                        mRootView.onUpdateDislike(detail.getUnLike(), detail.getUnlikeNum());
                        mRootView.setProjectionMode(false, resumeLastPlay);

                        mRootView.showDetail(data);
                        // Type 1 gets an empty episode list; every other type gets a count text
                        // and the episode list, with a scroll to the current episode posted 100 ms
                        // later.
                        switch (data.getType()) {
                            case 1:
                                mRootView.setDetailVideoList(new ArrayList<>());
                                mRootView.showDetailTitle(data);
                                break;
                            default:
                                String tvPart;
                                // Example texts: type 4, state 1, count 12 gives "共12期"; type 4,
                                // state 0 with no last period gives "12期"; other types with state
                                // 1 give "12集全" and with state 0 "更新至12集". For type 4 with a last
                                // period and state 0, the last period is shown before 期.
                                if (data.getType() == 4) {
                                    if (data.getLastPeriod() != null) {
                                        tvPart = (data.getEpisodeState() == 1 ? "共" + data.getEpisodeUploadCount() : data.getLastPeriod()) + "期";
                                    } else {
                                        tvPart = (data.getEpisodeState() == 1 ? "共" : "") + data.getEpisodeUploadCount() + "期";
                                    }
                                } else {
                                    tvPart = data.getEpisodeState() == 1 ? data.getEpisodeUploadCount() + "集全" : "更新至" + data.getEpisodeUploadCount() + "集";
                                }
                                mRootView.showTvPart(tvPart);
                                mRootView.setDetailVideoList(data.getVideoList());
                                new Handler().postDelayed(() -> mRootView.scrollToCurrentTv(), 100);

                                break;
                        }

                        // The list returned with the detail belongs to the page marked shown, so
                        // it is cached under that page index for highlightEpisode and loadPage.
                        for (int i = 0; i < data.getVideoPageList().size(); i++) {
                            if (data.getVideoPageList().get(i).getIsShow() == 1) {
                                videoListPages.put(i, data.getVideoList());
                                break;
                            }
                        }

                        // Keywords are split on commas and empty parts dropped, e.g. "a,,b" gives
                        // [a, b].
                        List<String> labels = new ArrayList<>();
                        String[] keywords = data.getKeywords().split(",");
                        for (int i = 0; i < keywords.length; i++) {
                            if (!keywords[i].equals("")) labels.add(keywords[i]);
                        }
                        mRootView.showLabels(labels);

                        // local video is played without loading an online address
                        if (PlayerActivity.localPlayback) return;

                        // Picks the highlighted episode, which also sets startPosition from its
                        // last play time, and prepares it.
                        final DetailResponse.VideoListBean vl = getHighlightedEpisode();

                        prepareEpisode(vl);
                        // A negative launch id asked for projection: it starts with the fetched
                        // duration times 1000, and only once.
                        if (pendingSeek) {
                            mRootView.startProjection(duration * 1000, detail.getTitle());
                            pendingSeek = false;
                        }
                        // Reports a play time of 0 for the opened episode without refreshing the
                        // history list.
                        savePlayHistory(0, false);
                    }
                });
    }

    /**
     * Fetches the stream address for currentVideoId and starts playback. payType > 0 marks an
     * unlocked episode; a non-null startTime forces level 3 and plays from that time; otherwise
     * the current level is adjusted down, then up, to one the address supports, and playback
     * starts at startPosition.
     */
    public void loadPlayUrl(int payType, String statusMsg, Integer startTime) {
        // The player is given an empty URL first, clearing the current video while the request
        // runs.
        mRootView.playUrl("", null, 0);
        mModel.getVideoAddress(currentVideoId, payType)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<VideoAddressResponse>(errorHandler, new TypeToken<BaseResponse<VideoAddressResponse>>() {
                }.getType()) {
                    @Override
                    public void onNetworkError(String message) {
                        super.onNetworkError(message);
                        mRootView.playUrl("url_player_not_network_error", statusMsg, startPosition);
                    }

                    @Override
                    public void onSuccess(VideoAddressResponse data) {
                        videoAddress = data;

                        // After payment the level is reset to 0 and the highlighted episode is
                        // marked free, so later playEpisode calls treat it as free. payType 2 also
                        // stores hasFlag 2 on commodity 10.
                        if (payType > 0) {
                            clarityIndex = 0;
                            getHighlightedEpisode().setPlayType(0);
                            if (payType == 2) {
                                TableCommodity commodity = queryCommodity(10);
                                commodity.hasFlag = 2;
                                commodity.save();
                            }
                        } else if (clarityIndex == -1) {
                            for (int i = 0; i < 4; i++) {
                                if (data.getM3u8Format().getM3u8Format(i) != null) {
                                    clarityIndex = i;
                                    break;
                                }
                            }
                        }
                        String format = data.getM3u8Format().getM3u8Format(clarityIndex);
                        // Path used after unlocking a commodity: level 3 is forced and the full
                        // clarity list is shown, then playback starts at startTime instead of
                        // startPosition.
                        if (startTime != null) {
                            clarityIndex = 3;
                            useM3u8 = true;
                            mRootView.showClarityChange(clarityIndex, getClarityList());
                            String url = data.getM3u8PlayUrl() + data.getM3u8Format().getM3u8Format(clarityIndex);
                            mRootView.playUrl(url, statusMsg, startTime);
                        } else {
                            // Same down-then-up search as resolveClarity, but against the address
                            // formats; when both fail a toast is shown and playback is not
                            // started.
                            if (clarityIndex != -1) {
                                int autoDownLevel = CommonTools.autoDownGetM3u8FormatIndex(data.getM3u8Format(), clarityIndex);
                                if (autoDownLevel < 0) {
                                    int autoUpLevel = CommonTools.autoUpGetM3u8FormatIndex(data.getM3u8Format(), clarityIndex);
                                    if (autoUpLevel < 0) {
                                        T.showShort(application.getBaseContext(), "获取对应的分辨率出错！");
                                        return;
                                    } else {
                                        clarityIndex = autoUpLevel;
                                    }
                                } else {
                                    clarityIndex = autoDownLevel;
                                }
                            }
                            format = data.getM3u8Format().getM3u8Format(clarityIndex);
                            // An empty format string also ends with the error toast rather than a
                            // partial URL.
                            if (StringUtils.isNotNullOrEmpty(format)) {
                                mRootView.showClarityChange(clarityIndex, (List<ClarityEntity>) null);
                                useM3u8 = true;
                                String url = data.getM3u8PlayUrl() + format;
                                mRootView.playUrl(url, statusMsg, startPosition);
                            } else {
                                T.showShort(application.getBaseContext(), "获取对应的分辨率出错！");
                            }
                        }

                    }
                });
    }

    /**
     * Shows the recommended titles for the detail; failures get only the default handling.
     */
    public void loadQueryList(int id, int page, int pageSize, int videoType) {
        mModel.getQueryList(id, page, pageSize, videoType)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<QueryListBean>>(errorHandler, new TypeToken<BaseResponse<List<QueryListBean>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<QueryListBean> data) {
                        mRootView.showRecommend(data);
                    }
                });
    }

    /**
     * type 0 likes and type 1 dislikes; an already set like or dislike returns before any request.
     * Success sets the flag in detail and shows the count plus one, e.g. 10 likes becomes 11.
     */
    public void rateVideo(int type) {
        if (type == 0 && detail.getIsLike() == 1) return;
        if (type == 1 && detail.getUnLike() == 1) return;

        mModel.rateVideo(detail.getId(), currentVideoId, detail.getTitle(), detail.getType(), type)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler, new TypeToken<BaseResponse<Integer>>() {
                }.getType()) {
                    @Override
                    public void onFailure(String message) {
                        CustomToast.makeText(application.getBaseContext(), message).show();
                    }

                    @Override
                    public void onSuccess(Integer data) {
                        if (type == 0) {
                            detail.setIsLike(1);
                            mRootView.onUpdateLike(1, detail.getLikeNum() + 1);
                        } else if (type == 1) {
                            detail.setUnLike(1);
                            mRootView.onUpdateDislike(1, detail.getUnlikeNum() + 1);

                        }
                    }
                });
    }

    /**
     * checkSendStr returns null to reject the text, which stops the send; otherwise the accepted
     * text is sent with the user's nickname, the timeline and currentVideoId.
     */
    public void sendBarrage(String content, int timeline) {
        final String actual = CommonTools.checkSendStr(content, application.getBaseContext());
        if (actual == null) return;
        mModel.sendBarrage(actual, AppConfig.getUserInfo().getNickName(), timeline, detail.getTitle(), detail.getType(), currentVideoId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(String data) {
                        onBarrageSent(data);
                    }

                    // The sent text becomes the view's barrage tip; a non-null reply is a reward
                    // amount parsed with Integer.valueOf and added to the balance, so it must be a
                    // decimal integer.
                    public void onBarrageSent(String money) {
                        mRootView.setBarrageTip(actual);
                        if (money != null) {
                            AppConfig.getUserInfo().addMoney(Integer.valueOf(money));
                            CustomToast.makeText(application.getBaseContext(), String.format("发送弹幕成功，+%s麻花币", money)).show();
                        }
                    }
                });
    }

    /**
     * Three requests run in sequence: stored barrages, then the barrage rule, then the random
     * barrage map, and only the last builds the BarrageProvider. Does nothing before detail is
     * loaded.
     */
    public void loadBarrage() {
        if (detail == null) return;
        mModel.queryBarrage(detail.getTitle(), currentVideoId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<QueryBarrageResponse>>(errorHandler, new TypeToken<BaseResponse<List<QueryBarrageResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<QueryBarrageResponse> data) {
                        loadBarrageRule(data);
                    }
                });
    }

    /**
     * Builds the provider from the title type, map, rule and currentVideoId as read when the
     * response arrives, and attaches the stored barrages.
     */
    private void loadRandomBarrage(List<QueryBarrageResponse> remoteRuleList, RandomBarrageRule randomBarrageRule, boolean isIncreasingDetail) {
        mModel.getRandomBarrageMap(isIncreasingDetail).compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<RandomBarrageMap>(errorHandler, new TypeToken<BaseResponse<RandomBarrageMap>>() {
                }.getType()) {

                    @Override
                    public void onNetworkError(String message) {
                        super.onNetworkError(message);

                    }

                    @Override
                    public void onSuccess(RandomBarrageMap jsonObject) {
                        BarrageProvider provider = new BarrageProvider(detail.getType(), jsonObject, randomBarrageRule, currentVideoId);
                        provider.setRemoteBarrages(remoteRuleList);
                        mRootView.setBarrageProvider(provider);
                    }
                });
    }

    /**
     * Fetches the rule with false and passes it, with the stored list, to loadRandomBarrage, again
     * with false.
     */
    private void loadBarrageRule(List<QueryBarrageResponse> list) {
        mModel.getBarrageRule(false).compose(loadingTransformer(application, mRootView, false)).subscribe(new ResponseSubscriber<RandomBarrageRule>(errorHandler, new TypeToken<BaseResponse<RandomBarrageRule>>() {
        }.getType()) {

            @Override
            public void onSuccess(RandomBarrageRule randomBarrageRule) {
                loadRandomBarrage(list, randomBarrageRule, false);
            }

        });
    }

    /**
     * Sends the invitation code and title id; a non-null reply is a reward added to the balance
     * and shown in a toast.
     */
    public void shareVideo() {
        mModel.shareVideo(AppConfig.getUserInfo().getInvitationCode(), detail.getId())
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(String data) {
                        onShareReward(data);
                    }

                    public void onShareReward(String money) {
                        if (money != null) {
                            AppConfig.getUserInfo().addMoney(Integer.valueOf(money));
                            CustomToast.makeText(application.getBaseContext(), String.format("分享成功，+%s麻花币", money)).show();
                        }
                    }
                });
    }

    /**
     * Requests the next comment page, using commentPage as left by loadComments or earlier calls,
     * with the hot comment ids, type 1 and paid 0. A non-empty page advances commentPage; fewer
     * results than commentPageSize, e.g. 7 of 10, tells the view there are no more.
     */
    public void loadMoreComments(int sort) {
        mModel.getComments(1, detail.getId(), commentPage, commentPageSize, commentIds, 0, sort)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<CommentResponse>>(errorHandler, new TypeToken<BaseResponse<List<CommentResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentResponse> data) {
                        if (data.size() > 0) {
                            commentPage++;
                            mRootView.appendComments(data, sort);
                        } else {
                            mRootView.appendComments(new ArrayList<>(), sort);
                        }
                        if (data.size() < commentPageSize) {
                            mRootView.onCommentsEmpty();
                        }
                    }
                });
    }

    /**
     * Loads the first page for the given type, paid flag and sort. A non-empty result sets
     * commentPage to 2 so loadMoreComments continues at page 2, while an empty one leaves it; a
     * short non-empty page signals the end at once.
     */
    public void loadComments(int type, int paid, int sort) {
        mModel.getComments(type, detail.getId(), 1, commentPageSize, commentIds, paid, sort)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<CommentResponse>>(errorHandler, new TypeToken<BaseResponse<List<CommentResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentResponse> data) {
                        if (data.size() > 0) {
                            commentPage = 2;
                            if (data.size() < commentPageSize) {
                                mRootView.onCommentsEmpty();
                            }
                        }
                        mRootView.showComments(data, sort);
                    }
                });
    }

    /**
     * Reports a play time for currentVideoId of the loaded title, without the loading transformer
     * and subscribed on the io scheduler. fresh true reloads the history list after the report
     * succeeds; nothing happens before detail is loaded.
     */
    public void savePlayHistory(int playTime, boolean fresh) {
        if (detail == null) {
            return;
        }
        PlayHistoryRequest request = new PlayHistoryRequest();
        request.setVideoInfoId(detail.getId());
        request.setVideoId(currentVideoId);
        request.setPlayTime(playTime);
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application);

        HistoryRepository repository = new HistoryRepository(appComponent.c());
        // RetryWithDelay(3, 2) resubscribes up to 3 times, 2 seconds apart, before an error
        // reaches the subscriber.
        repository.saveHistory(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(String data) {
                        onPlayTimeReported(data);
                    }

                    public void onPlayTimeReported(String money) {
                        if (fresh) refreshHistory();
                    }

                });
    }


    /**
     * Loads the user's history and replaces the list held by PlayRecordStore.
     */
    public void refreshHistory() {
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application);

        HistoryRepository repository = new HistoryRepository(appComponent.c());
        repository.loadHistory()
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<List<HistoryAndCollectResponse>>(errorHandler, new TypeToken<BaseResponse<List<HistoryAndCollectResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HistoryAndCollectResponse> data) {
                        Log.e("update history:", data.toString());
                        PlayRecordStore.getPlayRecordStore().setPlayRecordList(data);
                    }
                });
    }

    /**
     * Sends cancel or add according to detail's favorited flag and flips the flag only on success;
     * the view is told with true, unlike the false used on the initial load.
     */
    public void toggleFavorite() {
        if (detail == null) {
            return;
        }

        if (detail.getFavorited() == 1) {
            mModel.cancelFavorite(detail.getId())
                    .compose(loadingTransformer(application, mRootView, false))
                    .subscribe(new ResponseSubscriber<BaseResponse>(errorHandler, new TypeToken<BaseResponse>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(BaseResponse data) {
                            detail.setFavorited(0);
                            mRootView.showCollectState(detail.getFavorited(), true);
                        }
                    });

        } else {
            mModel.addFavorite(detail.getId())
                    .compose(loadingTransformer(application, mRootView, false))
                    .subscribe(new ResponseSubscriber<BaseResponse>(errorHandler, new TypeToken<BaseResponse<BaseResponse>>() {
                    }.getType()) {
                        @Override
                        public void onSuccess(BaseResponse data) {
                            detail.setFavorited(1);
                            mRootView.showCollectState(detail.getFavorited(), true);
                        }
                    });
        }
    }

    /**
     * Gets a page of episodes, from videoListPages when cached, else from the server with the
     * page's currentPage and pageSize. With LOAD_DETAIL its first episode is played; with any
     * other action the list goes to onPageLoaded. The loading dialog is closed on the cached path,
     * on success, on failure and on error.
     */
    public void loadPage(int position, int action) {
        mRootView.showLoadingDialog(true);
        if (videoListPages.get(position) != null) {
            if (action == PlayerActivity.LOAD_DETAIL) {
                playEpisode(videoListPages.get(position).get(0), position, false);
                mRootView.showLoadingDialog(false);
            } else {
                mRootView.onPageLoaded(videoListPages.get(position), action);
                mRootView.showLoadingDialog(false);
            }
            return;
        }

        // Needs detail loaded and position inside its page list.
        DetailResponse.VideoPageListBean page = detail.getVideoPageList().get(position);

        mModel.getVideoList(page.getCurrentPage(), page.getPageSize(), detail.getId())
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<DetailResponse.VideoListBean>>(errorHandler, new TypeToken<BaseResponse<List<DetailResponse.VideoListBean>>>() {
                }.getType()) {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        mRootView.showLoadingDialog(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showLoadingDialog(false);
                    }

                    @Override
                    public void onSuccess(List<DetailResponse.VideoListBean> data) {
                        // Fetched pages are cached before use, so later calls for the same
                        // position skip the request.
                        videoListPages.put(position, data);
                        if (action == PlayerActivity.LOAD_DETAIL) playEpisode(data.get(0), position, false);
                        else mRootView.onPageLoaded(data, action);
                        mRootView.showLoadingDialog(false);
                    }
                });
    }

    /**
     * Shows banner ads of the given type; loadDetail asks for type 4.
     */
    public void loadBootAds(int type) {
        mModel.getBootAds(type)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<BootadsListBean>>(errorHandler, new TypeToken<BaseResponse<List<BootadsListBean>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<BootadsListBean> data) {
                        mRootView.showBannerAds(data);
                    }
                });
    }

    /**
     * Records what is being projected in AppConfig (type 2 with videoInfoId for local files, type
     * 1 with the title id otherwise) and starts polling the Upnp controller. The first poll runs
     * after 1000 ms and then every 5000 ms until a poll sees the device connected with state 3,
     * which calls stopProjection and ends the loop, or until stopTimer clears handler.
     */
    public void startUpnpPolling() {
        if (PlayerActivity.localPlayback) {
            AppConfig.currentPlayId = videoInfoId;
            AppConfig.currentPlayType = 2;
        } else {
            AppConfig.currentPlayId = detail.getId();
            AppConfig.currentPlayType = 1;
            // Online casting shows the clarity choices, which reads videoAddress from loadPlayUrl.
            mRootView.showClarity(detail.getId() + "@" + currentVideoId, getClarityList());
        }


        // Assigning handler here also makes playEpisode and loadDetail call onExit from now on.
        handler = new Handler();
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                int state = UpnpManager.getInstance().controller.getState();
                boolean connected = UpnpManager.getInstance().isConnected();
                // state and connected are read once per poll and captured by the listener below,
                // so its progress reports carry the values of the poll that registered it.
                if (connected && state == 3) {
                    if (mRootView != null) mRootView.stopProjection();
                } else {
                    // Each poll that continues registers a listener; only onPositionInfo acts,
                    // passing the elapsed seconds from Cling's PositionInfo to the view.
                    UpnpManager.getInstance().controller.addListener(new UpnpListener() {
                        @Override
                        public void onSuccess(UpnpError result) {
                        }

                        @Override
                        public void onFailure(UpnpError result) {
                        }

                        @Override
                        public void onPositionInfo(UpnpError result) {
                            PositionInfo info = (PositionInfo) result.getData();
                            mRootView.onProjectionProgress(state, (int) info.getTrackElapsedSeconds(), connected);
                        }
                    });
                    // Reschedules only while handler is set, so stopTimer ends the loop.
                    if (handler != null) handler.postDelayed(this, 5000);
                }
            }
        };
        handler.postDelayed(pollRunnable, 1000);
    }

    /**
     * Ids of the hot comments from loadDetailComments, sent with every ordinary comment request
     * and exposed by getCommentIds.
     */
    ArrayList<Integer> commentIds = new ArrayList<>();

    /**
     * Shows the hot comments, rebuilds commentIds from them and only then reloads the ordinary
     * list with sort 2, so that list request carries the current ids.
     */
    public void loadDetailComments(int id) {
        mModel.getDetailComments(id)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<CommentResponse>>(errorHandler, new TypeToken<BaseResponse<List<CommentResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentResponse> data) {
                        mRootView.setHotComments(data);
                        commentIds.clear();
                        for (int i = 0; i < data.size(); i++) {
                            commentIds.add(data.get(i).getId());
                        }
                        reloadComments(2);
                    }
                });
    }

    /**
     * Posts a top-level comment (parent and child 0, flag 1) on the given episode of the loaded
     * title once checkSendStr accepts the text. On success the view scrolls to it; a reward in
     * moneyInfo is parsed as an integer and added to the balance, otherwise a plain text goes to
     * ArmsUtils.a.
     */
    public void postComment(int videoId, String content) {
        final String actual = CommonTools.checkSendStr(content, application.getBaseContext());
        if (actual == null) return;
        CommentRequest request = new CommentRequest();
        request.setChildId(0);
        request.setContent(actual);
        request.setFlag(1);
        request.setParentId(0);
        request.setVideoId(videoId);
        request.setVideoInfoId(getDetail().getId());

        mModel.postComment(request)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<CommentResponse>(errorHandler, new TypeToken<BaseResponse<CommentResponse>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(CommentResponse data) {
                        mRootView.scrollToComment(data);
                        if (data.getMoneyInfo() != null) {
                            AppConfig.getUserInfo().addMoney(Integer.valueOf(data.getMoneyInfo()));
                            CustomToast.makeText(application.getBaseContext(), String.format("评论成功，+%s麻花币", data.getMoneyInfo())).show();
                        } else {
                            com.jess.arms.utils.ArmsUtils.a(application.getBaseContext(), "评论成功");
                        }

                    }
                });
    }

    /**
     * Unlocks a commodity with coins; the row for authId must exist locally. On success the
     * balance drops by the row's money and the row is saved with hasFlag 1. With startTime the
     * address is reloaded, which forces level 3 and plays from startTime; otherwise a toast names
     * the commodity.
     */
    public void unlockCommodity(int authId, Integer startTime) {
        mModel.unlockCommodity(authId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler, new TypeToken<BaseResponse<Integer>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(Integer data) {
                        TableCommodity commodity = queryCommodity(authId);
                        AppConfig.getUserInfo().addMoney(-commodity.money);
                        commodity.hasFlag = 1;
                        commodity.save();
                        if (startTime != null) {
                            loadPlayUrl(0, "已开启蓝光画质", startTime);
                        } else {
                            CustomToast.makeCommodityText(application.getBaseContext(), "已开通" + commodity.title).show();
                        }
                    }
                });
    }

    /**
     * Requests download URLs with the loading view shown; success stores the remaining cache
     * count, posts an EventBus event tagged updateUserInfo and hands the result to the view.
     */
    public void downloadUrls(List<DownUrlRequest> requestList) {
        mModel.getDownUrls(requestList)
                .compose(loadingTransformer(application, mRootView, true))
                .subscribe(new ResponseSubscriber<DownUrlResponse>(errorHandler, new TypeToken<BaseResponse<DownUrlResponse>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(DownUrlResponse data) {
                        AppConfig.getUserInfo().setRestCacheNum(data.getCacheNum());
                        EventBus.getDefault().post("", "updateUserInfo");
                        mRootView.onDownUrlLoaded(data);
                    }
                });
    }

    /**
     * Claims a watch reward. A non-empty reply clears the stored total time and adds the amount;
     * failure also clears the stored time and resets the view's watch time, while an error gets
     * only the default handling.
     */
    public void claimWatchReward() {
        mModel.claimWatchReward()
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(String data) {
                        onRewardReceived(data);
                    }

                    public void onRewardReceived(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            RecordUtils.clearTotalTime(application);
                            AppConfig.getUserInfo().addMoney(Integer.valueOf(data));
                            CustomToast.makeText(application.getBaseContext(), "观影30分钟，获得+" + data + "麻花币").show();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        mRootView.resetWatchTime();
                        RecordUtils.clearTotalTime(application);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                    }
                });
    }

    /**
     * Maps clarityIndex to its display number through CommonTools.
     */
    public String getClarityNum() {
        return CommonTools.getClarityNum(clarityIndex);
    }

    public void setPlayerCallback(PlayerLogicCallback callback) {
        playerCallback = callback;
    }

    /**
     * Fetches the finished-video reward for the launch videoInfoId and passes it to playerCallback
     * with the cover, falling back to the horizontal cover when the regular one is null or empty,
     * plus the title and share address.
     */
    public void loadOverVideo() {
        mModel.getOverVideo(videoInfoId)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<UserOverVideo>(errorHandler, new TypeToken<BaseResponse<UserOverVideo>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(UserOverVideo data) {
                        String cover = detail.getCoverUrl();
                        if (StringUtils.isNullOrEmpty(cover)) {
                            cover = detail.getCoverHUrl();
                        }
                        playerCallback.showWatchShare(data.getNum(), data.getType(), videoInfoId, currentVideoId, cover, detail.getTitle(), detail.getShareHtmlAddr());
                    }

                });
    }

    public List<QueryTaxDesc> getTaxDescList() {
        return taxDescList;
    }

    /**
     * Null until loadTaxDesc succeeds.
     */
    private List<QueryTaxDesc> taxDescList;

    public void loadTaxDesc() {
        mModel.getTaxDescList()
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<QueryTaxDesc>>(errorHandler, new TypeToken<BaseResponse<List<QueryTaxDesc>>>() {
                }.getType()) {

                    @Override
                    public void onSuccess(List<QueryTaxDesc> data) {
                        taxDescList = data;
                    }

                });
    }

    /**
     * Stores the commodities and the balance, then reports the commodity with authId 10 to the
     * view, or null when the list is empty or lacks it.
     */
    public void loadExchangeCenter(boolean showLoading) {
        mModel.getExchangeCenter()
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<ExchangeCenterResponse>(errorHandler, new TypeToken<BaseResponse<ExchangeCenterResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ExchangeCenterResponse data) {
                        if (data.getCommodityInfoList() != null && data.getCommodityInfoList().size() > 0) {
                            saveCommodities(data);
                        }
                        AppConfig.getUserInfo().setMoney(data.getMoney());
                        List<ExchangeCenterResponse.CommodityInfoListBean> commodityList = data.getCommodityInfoList();
                        if (commodityList != null && commodityList.size() > 0) {
                            for (ExchangeCenterResponse.CommodityInfoListBean ci : commodityList) {
                                if (ci.getAuthId() == 10) {
                                    mRootView.onExchangeInfo(ci);
                                    return;
                                }
                            }
                        }
                        mRootView.onExchangeInfo((ExchangeCenterResponse.CommodityInfoListBean) null);
                    }

                });
    }

    /**
     * Builds one TableCommodity per entry through setData before the transaction starts; the error
     * callback only logs and prints the stack trace, so a failed save is not reported to the view.
     */
    public void saveCommodities(ExchangeCenterResponse data) {
        List<TableCommodity> commodities = new ArrayList<>();
        for (ExchangeCenterResponse.CommodityInfoListBean commodityInfo : data.getCommodityInfoList()) {
            TableCommodity commodity = new TableCommodity();
            commodity.setData(commodityInfo);
            commodities.add(commodity);
        }
        // saves all commodities in one asynchronous transaction
        FlowManager.c(DbDatabase.class)
                .a(new e.a_2(BaseModel::save).a(commodities).a())
                .a((databaseWrapper, th) -> {
                    Log.e("FlowManager", "save TableCommodity error");
                    th.printStackTrace();
                }).a().b();
    }

    private void reset() {
    }

}
