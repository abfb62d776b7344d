/*
 * Serves a video's comment list with the same three endpoints and the same argument mapping as
 * CommentDetailModel. Pages come from getCommentPage and the count from getCommentCount. New
 * comments go through submitComment, which posts the CommentRequest as JSON and answers one
 * CommentResponse.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.CommentContract;
import com.mh.movie.core.mvp.model.api.ApiService;
import com.mh.movie.core.mvp.model.entity.request.CommentRequest;
import io.reactivex.Observable;
import java.util.ArrayList;
import javax.inject.Inject;

/**
 * Comments of a video: pages, count and posting.
 */
public class CommentModel extends BaseModel implements CommentContract.CommentModel {

    @Inject
    public CommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    private ApiService api() {
        return mRepositoryManager.obtainRetrofitService(ApiService.class);
    }

    /**
     * getComments(1, 42, 2, 10, null, 0, 1) sends videoInfoId=42, flag=1, pageIndex=2 and
     * pageSize=10. The null ids list adds no ids parameter to the URL.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Observable<String> getComments(int flag, int videoInfoId, int pageIndex, int pageSize, ArrayList ids, int parentId, int orderByType) {
        // The presenters pass the flag (2: replies) first, then the video, and the host comment's id as parentId.
        return api().getCommentPage(videoInfoId, flag, pageIndex, pageSize, ids, parentId, orderByType);
    }

    @Override
    public Observable<String> getCommentCount(int orderByType) {
        return api().getCommentCount(orderByType);
    }

    @Override
    public Observable<String> submitComment(CommentRequest request) {
        return api().submitComment(request);
    }
}
