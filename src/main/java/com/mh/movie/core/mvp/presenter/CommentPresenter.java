/*
 * Runs the same comment flow as the detail presenter but reports to CommentView: a first page with
 * a host comment on top, further pages, a count lookup and comment submission. pageIndex links the
 * two loaders, so loadCommentsWithHeader is expected before loadMoreComments. Pages are reversed
 * before the view sees them. None of these subscribers override onError or onFailure, so errors go
 * only to the ResponseSubscriber defaults.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.CommentContract;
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

public class CommentPresenter extends MHBasePresenter<CommentContract.CommentModel, CommentContract.CommentView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * The next page for loadMoreComments. It becomes 2 after a non-empty first page and grows by
     * one with each non-empty further page.
     */
    int pageIndex = 1;

    @Inject
    public CommentPresenter(CommentContract.CommentModel model, CommentContract.CommentView rootView) {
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


    public void loadCount(int videoId, int videoInfoId, int orderByType) {
        // The count request takes only orderByType. videoId and videoInfoId go straight to
        // onApproveResult to tag the result.
        mModel.getCommentCount(orderByType)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler, new TypeToken<BaseResponse<Integer>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Integer count) {
                        mRootView.onApproveResult(videoId, videoInfoId, count);
                    }
                });
    }

    public void loadCommentsWithHeader(int videoInfoId, int flag, int orderByType, CommentResponse hostComment) {

        // Asks for page 1 with ten rows. An empty ArrayList and a final 1 are sent the same way on
        // every call.
        mModel.getComments(videoInfoId, flag, 1, 10, new ArrayList(), orderByType, 1)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<CommentResponse>>(errorHandler, new TypeToken<BaseResponse<List<CommentResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<CommentResponse> comments) {
                        if (comments != null && comments.size() > 0) {
                            pageIndex = 2;
                        }
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        // Example: [x, y] from the server is shown as [host, y, x]. A null or
                        // empty page shows just [host] and leaves pageIndex unchanged.
                        Collections.reverse(comments);
                        comments.add(0, hostComment);
                        mRootView.onCommentsLoaded(comments, 1);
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
                        // With pageIndex at 2, a page of rows requests page 2 and moves pageIndex
                        // to 3. An empty page keeps 2 for the next call.
                        if (comments != null && comments.size() > 0) {
                            pageIndex++;
                        }
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        Collections.reverse(comments);
                        // Appended after reversal, with no header.
                        mRootView.onMoreCommentsLoaded(comments, 1);
                    }
                });
    }

    /**
     * Builds a CommentRequest from the six arguments. The comment the server creates and the
     * original flag both go to onCommentSent.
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
                        mRootView.onCommentSent(c, flag);
                    }
                });
    }

}
