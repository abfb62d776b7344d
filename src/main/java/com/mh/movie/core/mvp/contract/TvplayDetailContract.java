/*
 * Declares the episode detail contract. The model fetches detail from a VideoInfoDetailRequest, a
 * paged episode list, play URLs, download URLs, comments, and performs a purchase, each as a raw
 * String. The view gets the typed detail, the download URLs and the episode list.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.DownUrlRequest;
import com.mh.movie.core.mvp.model.entity.request.VideoInfoDetailRequest;
import com.mh.movie.core.mvp.model.entity.response.DetailResponse;
import com.mh.movie.core.mvp.model.entity.response.DownUrlResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the TvplayDetail screen: what its presenter asks of the view and of the model.
 */
public interface TvplayDetailContract {
    interface TvplayDetailView extends IView {
        void showDownUrl(DownUrlResponse response);
        void showDetail(DetailResponse detail);
        /**
         * The list holds DetailResponse.VideoListBean items, and selectedIndex must fall inside it
         * to mark the current episode.
         */
        void showEpisodeList(List<DetailResponse.VideoListBean> data, int selectedIndex);
    }

    interface Model extends IModel {
        Observable<String> buy(int commodityId);
        /**
         * Paging comes first and the video id last, unlike the other calls here, which take the id
         * first.
         */
        Observable<String> fetchVideoList(int currentPage, int pageSize, int videoId);
        /**
         * This call takes a whole list of DownUrlRequest, so several download URLs are requested
         * in one call.
         */
        Observable<String> getDownloadUrls(List<DownUrlRequest> requests);
        Observable<String> getEpisodeComments(int id);
        /**
         * Besides the id, this call needs a sourceId and a flag, all as ints.
         */
        Observable<String> getPlayUrls(int id, int sourceId, int flag);
        Observable<String> getVideoDetail(VideoInfoDetailRequest request);
    }
}
