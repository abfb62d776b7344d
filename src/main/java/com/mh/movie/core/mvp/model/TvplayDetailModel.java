/*
 * Playback-detail model that serves the video page. Detail, play URLs and comments go through a
 * PlayDataSource; download URLs go through a HistoryRepository; episode paging and coin purchase
 * call the Retrofit ApiService directly. Each method returns one Observable<String> and does no
 * caching or merging here.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.TvplayDetailContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.mh.movie.core.mvp.model.source.PlayDataSource;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class TvplayDetailModel extends BaseModel implements TvplayDetailContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Both sources are public and built in the constructor from the same repository manager.
     */
    public PlayDataSource playDataSource;
    public HistoryRepository userDataSource;

    @Inject
    public TvplayDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        playDataSource = new PlayDataSource(repositoryManager);
        userDataSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> getVideoDetail(VideoInfoDetailRequest request) {
        return playDataSource.getVideoDetail(request);
    }

    @Override
    public Observable<String> getPlayUrls(int id, int sourceId, int flag) {
        // id, sourceId and flag go through in the same order.
        return playDataSource.getPlayUrls(id, sourceId, flag);
    }

    @Override
    public Observable<String> getDownloadUrls(List<DownUrlRequest> requests) {
        // The whole request list is forwarded as one call; an empty list is passed as is.
        return userDataSource.getDownloadUrls(requests);
    }

    @Override
    public Observable<String> fetchVideoList(int currentPage, int pageSize, int videoId) {
        // Passes page, page size and video id in that order; no cache wraps the episode page.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getEpisodePage(currentPage, pageSize, videoId);
    }

    /** Buys the commodity (e.g. a clarity unlock) with the user's coins. */
    @Override
    public Observable<String> buy(int commodityId) {
        // Same exchange endpoint that VipModel.redeem calls.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).exchange(commodityId);
    }

    @Override
    public Observable<String> getEpisodeComments(int id) {
        // Only the video info id is set on the request; the other CommentRequest fields keep their
        // defaults.
        CommentRequest request = new CommentRequest();
        request.setVideoInfoId(id);
        return playDataSource.getComments(request);
    }
}
