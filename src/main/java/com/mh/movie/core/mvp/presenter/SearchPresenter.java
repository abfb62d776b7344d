/*
 * Runs keyword search, keyword suggestions and search-tab loading through the search model and
 * shows each result on the search view. Every request passes false as the loading flag. Each
 * request overrides both onFailure and onError to call the view's setNetworkError with true,
 * without calling super, so the inherited error handling is replaced. The presenter keeps no
 * paging state: callers supply page and size to searchMovies on every call.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.SearchContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.SearchTabBean;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.google.gson.reflect.TypeToken;

public class SearchPresenter extends MHBasePresenter<SearchContract.SearchModel, SearchContract.SearchView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public SearchPresenter(SearchContract.SearchModel model, SearchContract.SearchView view) {
        super(model, view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * page and size come from the caller on every call; nothing here tracks the current page.
     */
    public void searchMovies(String keyword, int page, int size, int type) {
        // The model takes type before page and size, so the arguments are reordered from this
        // method's parameter order.
        mModel.search(keyword, type, page, size)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<SearchResponse>>(errorHandler, new TypeToken<BaseResponse<List<SearchResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<SearchResponse> result) {
                        mRootView.showSearchResults(result);
                    }

                    // super is not called, so the inherited failure handling is skipped. The view
                    // gets true plus the message, and onError passes the Throwable instead.
                    @Override
                    public void onFailure(String msg) {
                        mRootView.setNetworkError(true, msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.setNetworkError(true, t);
                    }
                });
    }

    /**
     * Only the keyword is sent. The returned strings go to showSuggestions, and errors share the
     * setNetworkError path used by search.
     */
    public void loadSuggestions(String keyword) {
        mModel.getSearchSuggestions(keyword)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<String>>(errorHandler, new TypeToken<BaseResponse<List<String>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<String> result) {
                        mRootView.showSuggestions(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mRootView.setNetworkError(true, msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.setNetworkError(true, t);
                    }
                });
    }

    /**
     * The tabs come from the model's getHotSearchWords call, and the resulting SearchTabBean list
     * is shown as search tabs.
     */
    public void loadSearchTabs() {
        mModel.getHotSearchWords()
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<SearchTabBean>>(errorHandler, new TypeToken<BaseResponse<List<SearchTabBean>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<SearchTabBean> response) {
                        mRootView.showSearchTabs(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mRootView.setNetworkError(true, msg);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.setNetworkError(true, t);
                    }
                });
    }

}
