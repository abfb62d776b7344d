/*
 * Shows one comment with its replies inside a CommentDetailView. The comment arrives as a
 * serialized CommentResponse under the "comment_bean" extra. initData stores it and asks the
 * presenter to load the replies headed by it. The presenter answers through showComments,
 * appendComments, updateLikeState and showComment, and each of these forwards to the detail view.
 * User actions go the other way, through detailCallback into the presenter, and EventBus network
 * tags switch the state view and reload from the same stored comment.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerCommentDetailComponent;
import com.mh.movie.core.di.module.CommentDetailModule;
import com.mh.movie.core.mvp.contract.CommentDetailContract;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import com.mh.movie.core.mvp.presenter.CommentDetailPresenter;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.CommentDetailView;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter>
        implements CommentDetailContract.CommentDetailContractView {
    /**
     * Comment handed over by the launching screen; when the extra is missing it stays null and the
     * load paths that check it do nothing.
     */
    CommentResponse comment;
    CommentDetailView detailView;
    StateView stateView;
    int currentIndex = 0;

     /**
      * Bridge from the detail view to the presenter: each request passes through the ids and list
      * position the view supplies, unchanged.
      */
     CommentDetailView.OnCallBackListener detailCallback = new CommentDetailView.OnCallBackListener() {
        @Override
        public void onReplyRequested(int parentId, int position) {
            mPresenter.loadMoreComments(2,parentId,position);
        }

        @Override
        public void onApproveRequested(int videoId, int position, int type) {
            mPresenter.loadCount(videoId,position,type);
        }

        @Override
        public void onSendComment(int videoId, String content, int currentNum, int curPosition) {
            // The last argument is read from the stored comment, so this path needs comment to be
            // non-null; the 0 is passed on to the presenter as is.
            mPresenter.submitComment(videoId,content,currentNum,curPosition,0,comment.getVideoInfoId());
        }

        @Override
        public void onFirstComment() {
           if (comment!=null){
               mPresenter.loadCommentsWithHeader(2,comment.getVideoInfoId(),comment.getId(),comment);
           }
        }

         @Override
         public boolean isLoggedOut() {
             return false;
         }
     };

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerCommentDetailComponent
                .builder()
                .appComponent(appComponent)
                .commentDetailModule(new CommentDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_comment_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views are looked up before the callback is attached and before any load starts, because
        // the presenter's replies write into detailView and stateView.
        Topbar topbar = findViewById(R.id.topbar);
        UIUtils.initTopbar(mContext,topbar,false);
        detailView = findViewById(R.id.cdv_detail_view);
        stateView = findViewById(R.id.sv_state);

        detailView.hideTitle();
        detailView.setOnCallBack(detailCallback);
        // Read after the callback is attached, so the view is already wired when the first results
        // arrive.
        comment = (CommentResponse) getIntent().getSerializableExtra("comment_bean");
        if (comment!=null){
            // The load is started before the connectivity check, so with no network the request is
            // still sent and the state view is switched to 1 afterwards.
            mPresenter.loadCommentsWithHeader(2,comment.getVideoInfoId(),comment.getId(),comment);
            //检查一次网络是否连接
            if (NetStateUtils.getNetWorkStates(mContext)<0){
                stateView.setState(1);
            }
        }

        initListeners();
    }

    /**
     * 无网络的时候
     */
    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String str){
        // The String payload of the event is ignored; only the tag selects this handler.
        stateView.setState(1);
    }

    /**
     * mobile网络连接的时候重新请求数据
     */
    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String str){
        // The mobile and wifi handlers do the same work: state 3 is set first, then the header
        // comment and its replies are reloaded in full.
        stateView.setState(3);
        if (comment!=null){
            mPresenter.loadCommentsWithHeader(2,comment.getVideoInfoId(),comment.getId(),comment);

        }
    }

    /**
     * wifi网络连接的时候重新请求数据
     */
    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String str){
        stateView.setState(3);
        if (comment!=null){
            mPresenter.loadCommentsWithHeader(2,comment.getVideoInfoId(),comment.getId(),comment);

        }
    }


    private void initListeners(){

    }
    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing the snackbar, matching the NonNull contract.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    @Override
    public void onLoadError(boolean loadMore, String baseBean) {
        // Only errors on load-more pages switch the state view; a failed first load leaves it as
        // it was.
        if (loadMore){
            stateView.setState(1);
        }
    }

    @Override
    public void onLoadError(boolean loadMore, Throwable error) {
        // Same rule as the String variant: only a load-more failure changes the state view.
        if (loadMore){
            stateView.setState(1);
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showComments(List<CommentResponse> baseBean, int itemCount) {
        // Replaces the view's whole list; itemCount is not used here.
        detailView.setComments(baseBean);
    }

    @Override
    public void appendComments(List<CommentResponse> datas, int itemCount) {
        // Adds the page to the end of the existing list rather than replacing it.
        detailView.appendComments(datas);
    }

    /**
     * 点赞数
     */
    @Override
    public void updateLikeState(int videoId, int type, Integer baseBean2) {
        // Forwards videoId, type and the new count unchanged; the view decides which item to
        // update.
        detailView.updateApprove(videoId,type,baseBean2);
    }

    @Override
    public void showComment(CommentResponse response, int position) {
        // The position argument is dropped; the view's addComment decides where the new comment
        // goes.
        detailView.addComment(response);
    }
}
