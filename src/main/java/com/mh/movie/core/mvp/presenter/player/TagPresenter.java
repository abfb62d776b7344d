/*
 * Runs a keyword search through the model and shows the results in the view. The query, page and
 * content type pass unchanged to the model, the response is parsed as a BaseResponse wrapping a
 * list of SearchResponse, and only a successful parse calls the view. onDestroy drops the injected
 * framework references.
 */
package com.mh.movie.core.mvp.presenter.player;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.player.TagContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;
import com.mh.movie.core.mvp.presenter.MHBasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class TagPresenter extends MHBasePresenter<TagContract.TagModel, TagContract.TagView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public TagPresenter(TagContract.TagModel model, TagContract.TagView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        // The base cleanup runs before the injected fields are cleared, matching the other
        // presenters.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Every call makes a new request. pageNum comes before pageSize here, which is the reverse of
     * LikePresenter's order, so callers must follow this signature.
     */
    public void searchTags(String key, int pageNum, int pageSize, int contentType) {
        mModel.search(key, pageNum, pageSize, contentType)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<SearchResponse>>(errorHandler,
                        new TypeToken<BaseResponse<List<SearchResponse>>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<SearchResponse> data) {
                        mRootView.showResults(data);
                    }
                });
    }

}
