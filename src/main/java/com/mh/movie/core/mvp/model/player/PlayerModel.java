/*
 * Gathers the player pages' requests behind one model, each returning the server's answer as an
 * unparsed string Observable. A call takes one of three routes. Details, likes, lists, search,
 * comments and favorites go to a PlayDataSource. History, episodes, topics, download urls and
 * config go to a HistoryRepository. The rest go straight to the Retrofit ApiService through api().
 * Both sources are built in the constructor from the base model's repository manager, and the
 * injected Gson and Application are cleared in onDestroy.
 */
package com.mh.movie.core.mvp.model.player;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.player.PlayerContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.mh.movie.core.mvp.model.source.PlayDataSource;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PlayerModel extends BaseModel implements PlayerContract.PlayerModel {

    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;
    /**
     * Handles the video detail, list, search, comment, like and favorite calls.
     */
    PlayDataSource playerSource;
    /**
     * Although named detailSource here, this is a HistoryRepository. It answers history, episode,
     * topic, detail info, download urls, the exchange center and the play info config.
     */
    HistoryRepository detailSource;

    @Inject
    public PlayerModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        playerSource = new PlayDataSource(repositoryManager);
        detailSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<String> getVideoDetail(VideoInfoDetailRequest request) {
        return playerSource.getVideoDetail(request);
    }

    @Override
    public Observable<String> like(int type, int isCancel, int videoId, int videoSource) {
        return playerSource.like(type, isCancel, videoId, videoSource);
    }

    @Override
    public Observable<String> getVideoList(int filterType, int sizeType, String tagName, int size,
                                          int page) {
        // The data source takes size before tagName, so this call swaps the two; keep that mapping
        // if either signature changes.
        return playerSource.getVideoList(filterType, sizeType, size, tagName, page);
    }

    @Override
    public Observable<String> getVideoPage(int sYear, int eYear) {
        return playerSource.getVideoPage(sYear, eYear);
    }

    @Override
    public Observable<String> getSearchList(String filter, String keyword, int sort, String contentType, int sourceType, int
            page) {
        return playerSource.getSearchList(filter, keyword, sort, contentType, sourceType, page);
    }

    @Override
    public Observable<String> getTagInfo(String filter, int sort) {
        return playerSource.getTagInfo(filter, sort);
    }

    @Override
    public Observable<String> getSearchSuggest(String contentType, int size) {
        return playerSource.getSearchSuggest(contentType, size);
    }

    @Override
    public Observable<String> getVideoFilter(int titleType, int type, int year, int size, ArrayList<Integer>
            tagNames, int page, int year1) {
        // All seven values pass through in the given order, including both year and year1 and the
        // tag list unchanged.
        return playerSource.getVideoFilter(titleType, type, year, size, tagNames, page,
                year1);
    }

    @Override
    public Observable<String> getHistory(int videoId) {
        return detailSource.getHistory(videoId);
    }

    @Override
    public Observable<String> getEpisode(int id) {
        return detailSource.getEpisode(id);
    }

    @Override
    public Observable<String> getCommentList(int videoType, int page, int size) {
        return playerSource.getCommentList(videoType,page,size);
    }

    @Override
    public Observable<String> getRelated(int videoType) {
        return playerSource.getRelated(videoType);
    }

    @Override
    public Observable<String> getSource(int contentId) {
        return playerSource.getSource(contentId);
    }

    @Override
    public Observable<String> getComments(CommentRequest request) {
        return playerSource.getComments(request);
    }

    @Override
    public Observable<String> getTopic(int id) {
        return detailSource.getTopic(id);
    }

    @Override
    public Observable<String> getDetailInfo() {
        return detailSource.getDetailInfo();
    }

    @Override
    public Observable<String> getDownUrls(List<DownUrlRequest> urls) {
        // On the repository this method is named getDownloadUrls; the list of DownUrlRequest is
        // handed over as it is.
        return detailSource.getDownloadUrls(urls);
    }


    @Override
    public Observable<String> setFavorite(boolean isFavorite) {
        return playerSource.setFavorite(isFavorite);
    }

    @Override
    public Observable<String> addFavorite(int videoInfoId) {
        return playerSource.addFavorite(videoInfoId);
    }

    @Override
    public Observable<String> cancelFavorite(int videoInfoId) {
        return playerSource.cancelFavorite(videoInfoId);
    }

    @Override
    public Observable<String> setFollow(boolean isFollow) {
        return playerSource.setFollow(isFollow);
    }

    @Override
    public Observable<String> getRecommend() {
        return playerSource.getRecommend();
    }

    @Override
    public Observable<String> getRating(int contentId) {
        return playerSource.getRating(contentId);
    }

    @Override
    public Observable<String> getPlayInfo() {
        // Play info is the same loadConfig request that MainModel.loadConfig makes on its own
        // HistoryRepository.
        return detailSource.loadConfig();
    }
    /**
     * Fetches the ApiService from the repository manager on every call instead of keeping it, so
     * each direct request below goes through the manager.
     */
    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    @Override
    public Observable<String> getVideoAddress(int currentVideoId, int payType) {
        // Calls the data source's getPlayUrls with a fixed 0 between the video id and the pay
        // type.
        return playerSource.getPlayUrls(currentVideoId, 0, payType);
    }

    /** Guess-you-like list of the player page: a page of videos like this one, as LikeModel asks it. */
    @Override
    public Observable<String> getQueryList(int id, int page, int pageSize, int videoType) {
        return api().getGuessLikes(id, page, pageSize, videoType);
    }

    /** Type 0 likes and type 1 dislikes (the like call's type 2). */
    @Override
    public Observable<String> rateVideo(int videoId, int currentVideoId, String title, int videoType, int type) {
        // Trace: type 1 becomes like-type 2, and any other value, 0 included, becomes 1. isCancel
        // is fixed at 0, and videoType fills the videoSource slot.
        return playerSource.like(type == 1 ? 2 : 1, 0, videoId, videoType);
    }

    @Override
    public Observable<String> sendBarrage(String content, String nickName, int timeline, String title, int videoType, int currentVideoId) {
        // The six values go to the barrage endpoint in the same order as this signature.
        return api().sendBarrage(content, nickName, timeline, title, videoType, currentVideoId);
    }

    @Override
    public Observable<String> queryBarrage(String title, int currentVideoId) {
        return api().queryBarrage(title, currentVideoId);
    }

    @Override
    public Observable<String> getRandomBarrageMap(boolean isIncreasingDetail) {
        return api().getRandomBarrageMap();
    }

    @Override
    public Observable<String> getBarrageRule(boolean refresh) {
        return api().getBarrageRule();
    }

    @Override
    public Observable<String> shareVideo(String invitationCode, int videoId) {
        return api().shareVideo(invitationCode, videoId);
    }

    /** Comments of a video (type is the flag: 1 top-level), skipping the hot ones already shown. */
    @Override
    public Observable<String> getComments(int type, int videoId, int commentPage, int commentPageSize, ArrayList<Integer> commentIds, int paid, int sort) {
        // The endpoint takes videoId first and type second, the reverse of this method's order.
        // commentIds, paid and sort are passed through unchanged.
        return api().getCommentPage(videoId, type, commentPage, commentPageSize, commentIds, paid, sort);
    }

    /** Hot comments: the three most approved top-level comments. */
    @Override
    public Observable<String> getDetailComments(int id) {
        // Traced against the call above: videoId is id, type 1, page 1, page size 3, paid 1 and
        // sort 0. The new empty list means no comment ids are excluded.
        return api().getCommentPage(id, 1, 1, 3, new ArrayList<Integer>(), 1, 0);
    }

    @Override
    public Observable<String> postComment(CommentRequest request) {
        // Posts the CommentRequest to submitComment directly, unlike getComments(CommentRequest),
        // which reads through the PlayDataSource.
        return api().submitComment(request);
    }

    @Override
    public Observable<String> getVideoList(int currentPage, int pageSize, int videoId) {
        // This overload pages a video's episodes through getEpisodePage, unlike the five-argument
        // getVideoList, which filters through the data source.
        return api().getEpisodePage(currentPage, pageSize, videoId);
    }

    @Override
    public Observable<String> getBootAds(int type) {
        return api().getBootAds(type);
    }

    @Override
    public Observable<String> unlockCommodity(int authId) {
        // Unlocking a commodity calls the exchange endpoint with the authorization id.
        return api().exchange(authId);
    }

    @Override
    public Observable<String> claimWatchReward() {
        return api().claimWatchReward();
    }

    @Override
    public Observable<String> getOverVideo(int videoInfoId) {
        return api().getOverVideo(videoInfoId);
    }

    @Override
    public Observable<String> getTaxDescList() {
        return api().getTaxDescList();
    }

    @Override
    public Observable<String> getExchangeCenter() {
        // Makes the same HistoryRepository call as MainModel.getExchangeCenter.
        return detailSource.getExchangeCenter();
    }
}
