/*
 * Supplies the like screen's two requests as string Observables. The guess-you-like page comes
 * straight from the ApiService, while liking or cancelling a like goes through a PlayDataSource
 * built in the constructor. The injected Gson and Application are dropped in onDestroy after the
 * base cleanup.
 */
package com.mh.movie.core.mvp.model.player;

import com.mh.movie.core.mvp.model.api.ApiService;
import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.player.LikeContract;
import com.mh.movie.core.mvp.model.source.PlayDataSource;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LikeModel extends BaseModel implements LikeContract.LikeModel {

    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;
    PlayDataSource likeSource;

    @Inject
    public LikeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        likeSource = new PlayDataSource(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /** LikeActivity asks with (videoInfoId, pageIndex, pageSize, videoType). */
    @Override
    public Observable<String> getLikes(int videoInfoId, int pageIndex, int pageSize, int videoType) {
        // PlayerModel.getQueryList calls this same getGuessLikes endpoint; the four arguments go
        // through in their given order.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).getGuessLikes(videoInfoId, pageIndex, pageSize, videoType);
    }

    @Override
    public Observable<String> like(int type, int isCancel, int videoId, int videoSource) {
        return likeSource.like(type, isCancel, videoId, videoSource);
    }
}
