/*
 * Asks the model for a page of liked items and passes the list it gets back to the view. The
 * request is built from the four paging and filter arguments, goes through the shared loading
 * transformer, and is parsed as a BaseResponse wrapping a list of QueryListBean. The injected
 * fields are only used while the presenter is alive and are cleared in onDestroy.
 */
package com.mh.movie.core.mvp.presenter.player;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.player.LikeContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import com.mh.movie.core.mvp.presenter.MHBasePresenter;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class LikePresenter extends MHBasePresenter<LikeContract.LikeModel, LikeContract.LikeView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public LikePresenter(LikeContract.LikeModel model, LikeContract.LikeView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, and then the injected references are dropped so the
        // presenter no longer holds the Application or the other singletons.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Each call makes one request, and only a successful parse reaches the view. Failures are left
     * to ResponseSubscriber and the injected errorHandler, so the view gets no list on error.
     */
    public void loadLikeList(int type, int pageSize, int pageNum, int duration) {
        mModel.getLikes(type, pageSize, pageNum, duration)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<QueryListBean>>(errorHandler,
                        new TypeToken<BaseResponse<List<QueryListBean>>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<QueryListBean> data) {
                        mRootView.showQueryList(data);
                    }
                });
    }
}
