/*
 * Declares the home tab's contract. The model returns a hot list by int type, movies by int
 * plateId and the plate list with no argument, all as raw Strings. The view receives typed
 * HotListResponse and PageResponse lists.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.HotListResponse;
import com.mh.movie.core.mvp.model.entity.response.PageResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the MainFragment screen: what its presenter asks of the view and of the model.
 */
public interface MainContract {
    interface MainView extends IView {
        void showHotList(List<HotListResponse> hotList);
        void showPages(List<PageResponse> list);
    }

    interface MainModel extends IModel {
        Observable<String> getHotList(int type);
        Observable<String> getMovieList(int plateId);
        Observable<String> getPlateList();
    }
}
