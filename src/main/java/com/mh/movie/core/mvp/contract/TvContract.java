/*
 * Declares the TV tab's contract. The model fetches a hot list by category id, a detail by content
 * id and a paged list by type, each as a raw String. The view receives the typed lists and errors
 * in two forms.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.VideoInfoListBean;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Tv screen: what its presenter asks of the view and of the model.
 */
public interface TvContract {
    interface TvView extends IView {
        /**
         * Error text and thrown errors arrive through separately named methods, both tagged with
         * the refresh flag.
         */
        void onLoadError(boolean refresh, String msg);
        void onLoadErrorThrowable(boolean refresh, Throwable e);
        /**
         * isRefresh tells the view whether this page starts a new list or extends the current one.
         */
        void onVideoListLoaded(List<VideoInfoListBean> videoList, boolean isRefresh);
        void showHotList(List<HotListResponse> result);
        void showToast(String message);
    }

    interface Model extends IModel {
        Observable<String> fetchHotList(int categoryId);
        Observable<String> getTvDetail(int contentId);
        /**
         * Type comes first here, then page and size, while the movie contract puts type last.
         */
        Observable<String> getTvList(int type, int page, int pageSize);
    }
}
