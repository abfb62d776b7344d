/*
 * Pages through the comments of a video item for a detail screen and puts a given host comment on
 * top of the first page. It also posts new comments and looks up counts. The two loading methods
 * share pageIndex: loadCommentsWithHeader fetches page 1 and moves pageIndex to 2, then each
 * loadMoreComments fetches pageIndex and moves it on, so the header load must come first. Every
 * page is reversed before it reaches the view, and each call ends in one CommentDetailContractView
 * callback.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.CommentDetailContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.ui.utils.T;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommentDetailPresenter extends MHBasePresenter<CommentDetailContract.CommentDetailModel, CommentDetailContract.CommentDetailContractView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * The next page to ask for. It stays 1 until a first load returns rows, then runs one ahead of
     * the last non-empty page.
     */
    int pageIndex = 1;

    @Inject
    public CommentDetailPresenter(CommentDetailContract.CommentDetailModel model, CommentDetailContract.CommentDetailContractView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadCommentsWithHeader(int videoInfoId, int flag, int orderByType, CommentResponse hostComment) {

        // This is always page 1 with ten per page. The empty ArrayList and the trailing 1 are sent
        // unchanged on every comments request.
        mModel.getComments(videoInfoId, flag, 1, 10, new ArrayList(), orderByType, 1)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<CommentResponse>>(errorHandler, new TypeToken<BaseResponse<List<CommentResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentResponse> comments) {
                        // Only a non-empty first page advances pageIndex. An empty result leaves
                        // the next loadMoreComments asking again for the page pageIndex holds.
                        if (comments != null && comments.size() > 0) {
                            pageIndex = 2;
                        }
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        // Example: a page [a, b, c] becomes [c, b, a], and the host comment is
                        // then put at index 0, giving [host, c, b, a]. A null or empty page gives
                        // the view just [host].
                        Collections.reverse(comments);
                        comments.add(0, hostComment);
                        mRootView.showComments(comments, 1);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.onLoadError(true, t);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failures pass the raw message string to onLoadError, while onError
                        // passes the Throwable itself.
                        mRootView.onLoadError(true, message);
                    }
                });
    }

    public void loadMoreComments(int videoInfoId, int flag, int orderByType) {
        mModel.getComments(videoInfoId, flag, pageIndex, 10, new ArrayList(), orderByType, 1)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<CommentResponse>>(errorHandler, new TypeToken<BaseResponse<List<CommentResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentResponse> comments) {
                        // Advances only when rows arrive. If page 3 comes back empty, pageIndex
                        // stays 3 and the next call asks for page 3 again.
                        if (comments != null && comments.size() > 0) {
                            pageIndex++;
                        }
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        // Reversed like the first page but with no header, and appended instead of
                        // shown as a fresh list.
                        Collections.reverse(comments);
                        mRootView.appendComments(comments, 1);
                    }
                });
    }

    public void loadCount(int videoId, int videoInfoId, int orderByType) {
        // Only orderByType goes into the request. videoId and videoInfoId are carried through to
        // updateLikeState so the count is tied to that item.
        mModel.getCommentCount(orderByType)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler, new TypeToken<BaseResponse<Integer>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Integer count) {
                        mRootView.updateLikeState(videoId, videoInfoId, count);
                    }
                });
    }

    /**
     * Copies the six arguments into a CommentRequest. flag is also passed back to showComment
     * along with the comment the server returns.
     */
    public void submitComment(int childId, String content, int flag, int parentId, int videoId, int videoInfoId) {
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setChildId(childId);
        commentRequest.setContent(content);
        commentRequest.setFlag(flag);
        commentRequest.setParentId(parentId);
        commentRequest.setVideoId(videoId);
        commentRequest.setVideoInfoId(videoInfoId);
        mModel.submitComment(commentRequest)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<CommentResponse>(errorHandler, new TypeToken<BaseResponse<CommentResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(CommentResponse c) {
                        T.showShort(application, "评论成功");
                        mRootView.showComment(c, flag);
                    }
                });
    }

}
