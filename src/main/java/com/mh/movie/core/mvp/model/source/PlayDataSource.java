/*
 * Forwards player-page requests to ApiService one to one and returns the unparsed Observable. No
 * results, pages or favourite state are kept here, and the methods can be called in any order.
 * Callers subscribe to each result and track their own paging.
 */
package com.mh.movie.core.mvp.model.source;

import com.jess.arms.integration.IRepositoryManager;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;
import io.reactivex.Observable;
import java.util.ArrayList;

/**
 * Playback calls: video detail, play addresses, comments, likes and the video lists of the
 * player page. Each method is one ApiService request; ResponseSubscriber parses the answer.
 */
public class PlayDataSource {

    private final IRepositoryManager repositoryManager;

    public PlayDataSource(IRepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    private ApiService api() {
        return repositoryManager.obtainRetrofitService(ApiService.class);
    }

    public Observable<String> getCommentList(int videoType, int page, int size) {
        return api().getCommentList(videoType, page, size);
    }

    public Observable<String> getComments(CommentRequest request) {
        return api().getComments(request);
    }

    /**
     * All three ints are forwarded positionally; passing a source id where the content id belongs
     * still compiles, so check the order at call sites.
     */
    public Observable<String> getPlayUrls(int id, int sourceId, int flag) {
        return api().getPlayUrls(id, sourceId, flag);
    }

    public Observable<String> getRating(int contentId) {
        return api().getRating(contentId);
    }

    public Observable<String> getRecommend() {
        return api().getRecommend();
    }

    public Observable<String> getRelated(int videoType) {
        return api().getRelated(videoType);
    }

    /**
     * Six arguments are forwarded in the same order the ApiService method declares them; page is
     * last and is not checked or adjusted.
     */
    public Observable<String> getSearchList(String filter, String keyword, int sort, String contentType, int sourceType, int page) {
        return api().getSearchList(filter, keyword, sort, contentType, sourceType, page);
    }

    public Observable<String> getSearchSuggest(String contentType, int size) {
        return api().getSearchSuggest(contentType, size);
    }

    public Observable<String> getSource(int contentId) {
        return api().getSource(contentId);
    }

    public Observable<String> getTagInfo(String filter, int sort) {
        return api().getTagInfo(filter, sort);
    }

    public Observable<String> getVideoDetail(VideoInfoDetailRequest request) {
        return api().getVideoDetail(request);
    }

    /**
     * Seven positional arguments, of which year and year1 are both ints; swapping them compiles
     * but sends a different filter. tagNames is passed as the same list object.
     */
    public Observable<String> getVideoFilter(int titleType, int type, int year, int size, ArrayList<Integer> tagNames, int page, int year1) {
        return api().getVideoFilter(titleType, type, year, size, tagNames, page, year1);
    }

    public Observable<String> getVideoList(int filterType, int sizeType, int size, String tagName, int page) {
        return api().getVideoList(filterType, sizeType, size, tagName, page);
    }

    public Observable<String> getVideoPage(int sYear, int eYear) {
        return api().getVideoPage(sYear, eYear);
    }

    /**
     * isCancel is an int flag rather than a boolean and is forwarded as given; no range check is
     * made here.
     */
    public Observable<String> like(int type, int isCancel, int videoId, int videoSource) {
        return api().like(type, isCancel, videoId, videoSource);
    }

    public Observable<String> saveAgreement(boolean isAgree) {
        return api().saveAgreement(isAgree);
    }

    public Observable<String> saveFirstLaunch(boolean isFirstLaunch) {
        return api().saveFirstLaunch(isFirstLaunch);
    }

    /**
     * Uses the one-argument setFavorite overload, which carries no video id, unlike addFavorite
     * and cancelFavorite below.
     */
    public Observable<String> setFavorite(boolean isFavorite) {
        return api().setFavorite(isFavorite);
    }

    /**
     * Calls the two-argument overload with true; cancelFavorite sends the same request with false,
     * so the only difference between the two methods is that flag.
     */
    public Observable<String> addFavorite(int videoInfoId) {
        return api().setFavorite(videoInfoId, true);
    }

    public Observable<String> cancelFavorite(int videoInfoId) {
        return api().setFavorite(videoInfoId, false);
    }

    public Observable<String> setFollow(boolean isFollow) {
        return api().setFollow(isFollow);
    }
}
