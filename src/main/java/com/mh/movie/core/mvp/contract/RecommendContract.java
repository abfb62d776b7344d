/*
 * Declares the recommend tab's contract. The model loads banners, a hot list, a paged recommend
 * list, a cached variant of that list and a per-section detail, all as raw Strings. The view
 * receives typed banners and home pages, can replace one item by position, and handles load
 * results and errors tagged with isRefresh.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.BannerEntity;
import com.mh.movie.core.mvp.model.entity.response.HomePageResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Recommend screen: what its presenter asks of the view and of the model.
 */
public interface RecommendContract {
    interface RecommendView extends IView {
        void handleLoadError(boolean isRefresh, Throwable e);
        void handleLoadResult(boolean isRefresh, String msg);
        void showBanners(List<BannerEntity> list);
        void showHomePages(List<HomePageResponse> homePageResponses, boolean isRefresh);
        /**
         * This replaces one row in place; position must be a valid index into the list last given
         * to showHomePages.
         */
        void updateItem(int position, HomePageResponse response);
    }

    interface RecommendModel extends IModel {
        /**
         * It takes the same type, page and size triple as getRecommendList, so the two can be
         * called with identical arguments.
         */
        Observable<String> getCachedRecommendList(int type, int pageNo, int pageSize);
        Observable<String> getHotList(int type);
        Observable<String> getRecommendList(int type, int page, int pageSize);
        Observable<String> loadBanners(int type);
        /**
         * The third argument is firstLimit, not a page size, even though it sits where the other
         * calls put one.
         */
        Observable<String> loadRecommendDetail(int sectionType, int pageNo, int firstLimit);
    }
}
