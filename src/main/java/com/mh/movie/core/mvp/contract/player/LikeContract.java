/*
 * The Like screen's presenter gets raw JSON pages and like or unlike answers from LikeModel, then
 * hands parsed QueryListBean lists to LikeView.
 */
package com.mh.movie.core.mvp.contract.player;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Like screen: what its presenter asks of the view and of the model.
 */
public interface LikeContract {
    interface LikeView extends IView {
        void showQueryList(List<QueryListBean> data);
    }

    interface LikeModel extends IModel {
        /**
         * Takes the same arguments in the same order as ApiService.getGuessLikes, whose data is
         * the List<QueryListBean> that showQueryList receives.
         */
        Observable<String> getLikes(int videoInfoId, int pageIndex, int pageSize, int videoType);
        Observable<String> like(int type, int isCancel, int videoId, int videoSource);
    }
}
