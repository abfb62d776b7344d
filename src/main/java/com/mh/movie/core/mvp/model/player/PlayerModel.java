package com.mh.movie.core.mvp.model.player;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.player.PlayerContract;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.mh.movie.core.mvp.model.source.PlayDataSource;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * PlayDataSource serves the video, search, comment, rating, favorite and follow calls.
 * HistoryRepository serves history, episode, topic, detail, download URLs and play info.
 */
public class PlayerModel extends BaseModel implements PlayerContract.PlayerModel {

    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;
    PlayDataSource playerSource;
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
        // These are cleared only after the base teardown has run. Any later use of gson or
        // application sees null.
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
        // The source takes size before tagName, which is the reverse of this method's parameter
        // order. Keep the swap, or tagName and size land in the wrong slots.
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
        // year and year1 are forwarded as separate arguments in the same positions. No ordering or
        // range check between them happens here.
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
        // The list is forwarded as given. Nothing here checks it for null or empty.
        return detailSource.getDownloadUrls(urls);
    }


    @Override
    public Observable<String> setFavorite(boolean isFavorite) {
        return playerSource.setFavorite(isFavorite);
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
        // Play info comes from the same HistoryRepository.loadConfig call that
        // MainModel.loadConfig uses.
        return detailSource.loadConfig();
    }
}
