/*
 * The Comment model counts comments for an ordering, pages through a video's comments and submits
 * a CommentRequest, each answering with a String; the view hears of loaded and appended pages with
 * their counts, of a sent comment, and of approval results per comment type and list position.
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
 * MVP contract of the Comment screen: what its presenter asks of the view and of the model.
 */
public interface CommentContract {
    interface CommentView extends IView {
        void onApproveResult(int commentType, int position, Integer count);
        void onCommentSent(CommentResponse response, int currentCount);
        void onCommentsLoaded(List<CommentResponse> comments, int totalCount);
        void onMoreCommentsLoaded(List<CommentResponse> comments, int currentCount);
    }

    interface CommentModel extends IModel {
        Observable<String> getCommentCount(int orderByType);
        /**
         * commentIds is a raw ArrayList, so its element type is not checked by the compiler here.
         */
        Observable<String> getComments(int videoInfoId, int flag, int pageIndex, int pageSize, ArrayList commentIds, int orderByType, int sort);
        Observable<String> submitComment(CommentRequest commentRequest);
    }
}
