/*
 * Declares the VIP TV contract. The model, VipTvApi, lists and details content, loads episodes,
 * and exchanges coupons or reads points, all as raw Strings. The view sets or appends typed
 * VipListResponse lists, handles clicks and starts playback by id.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.VipListResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the VipTv screen: what its presenter asks of the view and of the model.
 */
public interface VipTvContract {
    interface View2 extends IView {
        void appendList(List<VipListResponse> items);
        /**
         * viewType is a boxed Integer, so it may be null, and unboxing a null throws a
         * NullPointerException.
         */
        void onItemClick(int id, Integer viewType);
        void playVideo(int id);
        void setList(List<VipListResponse> lists);
    }

    interface VipTvApi extends IModel {
        Observable<String> exchangeCoupon(int couponId);
        Observable<String> getPoints(int couponId);
        /**
         * Paging comes first here, then type and money, while getVipTvList takes the content id
         * first and sort last.
         */
        Observable<String> getVipList(int page, int pageSize, int type, int money);
        Observable<String> getVipTvDetail(int id);
        Observable<String> getVipTvEpisodes(int id);
        Observable<String> getVipTvList(int contentId, int page, int pageSize, int sort);
    }
}
