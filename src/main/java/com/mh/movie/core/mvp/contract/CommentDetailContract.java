/*
 * The CommentDetail model has the same three String-returning calls as CommentContract's model:
 * count, paged fetch and submit. Its view shows or appends comment lists with an item count, shows
 * one comment at a position, updates a like state and offers a retry.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * MVP contract of the CommentDetail screen: what its presenter asks of the view and of the model.
 */
public interface CommentDetailContract {
    interface CommentDetailContractView extends IView {
        void appendComments(List<CommentResponse> datas, int itemCount);
        /**
         * onLoadError is overloaded: this form takes a server message string, the next a
         * Throwable; both carry the loadMore flag.
         */
        void onLoadError(boolean loadMore, String baseBean);
        void onLoadError(boolean loadMore, Throwable error);
        void onRetry();
        void showComment(CommentResponse response, int position);
        void showComments(List<CommentResponse> baseBean, int itemCount);
        void updateLikeState(int videoId, int type, Integer baseBean2);
    }

    interface CommentDetailModel extends IModel {
        Observable<String> getCommentCount(int orderByType);
        Observable<String> getComments(int videoInfoId, int flag, int pageIndex, int pageSize, ArrayList commentIds, int orderByType, int sort);
        Observable<String> submitComment(CommentRequest commentRequest);
    }
}
