/*
 * Declares the movie tab's contract. The model fetches a hot list by type, a single movie by int
 * id and a paged list by type, each as a raw String. The view gets the typed lists and two error
 * forms.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.VideoInfoListBean;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Movie screen: what its presenter asks of the view and of the model.
 */
public interface MovieContract {
    interface MovieView extends IView {
        void showHotList(List<HotListResponse> hotList);
        /**
         * This overload carries a text message and the next one a Throwable; both pass the clear
         * flag so the view can treat a first-page failure differently.
         */
        void showLoadError(boolean clear, String content);
        void showLoadError(boolean clear, Throwable throwable);
        void showVideoList(List<VideoInfoListBean> list, boolean clear);
    }

    interface MovieModel extends IModel {
        Observable<String> getHotList(int type);
        Observable<String> getMovieById(int movieId);
        /**
         * The paging arguments come first here and type last, the opposite of getHotList's lone
         * type.
         */
        Observable<String> getMovieListByType(int pageIndex, int pageSize, int type);
    }
}
