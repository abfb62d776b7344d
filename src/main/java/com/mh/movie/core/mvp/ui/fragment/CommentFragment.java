/*
 * Shows a video's comments inside PlayerActivity and forwards comment actions to the presenter.
 * Comments come from the activity through setComments or appendComments and are fed to a
 * ListAdapter on a RecyclerView that does not scroll by itself. A click on an item asks the
 * presenter for replies and hands detailListener to the activity. Presenter results come back
 * through the view methods, which either update a row in place or pass the data on to
 * PlayerActivity. Every getActivity call here casts the host to PlayerActivity.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.a.e;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerCommentComponent;
import com.mh.movie.core.di.module.CommentModule;
import com.mh.movie.core.mvp.contract.CommentContract;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import com.mh.movie.core.mvp.presenter.CommentPresenter;
import com.mh.movie.core.mvp.ui.activity.player.AppBarStateChangeListener;
import com.mh.movie.core.mvp.ui.activity.player.PlayerActivity;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.CommentHolder;
import com.mh.movie.core.mvp.ui.widget.CommentDetailView;

import java.util.List;

/**
 * Extends e with the presenter type and implements the comment view contract, so the presenter can
 * report loaded, sent and approved comments.
 */
public class CommentFragment extends e<CommentPresenter> implements CommentContract.CommentView {

    Unbinder unbinder;
    @BindView(R.id.rv_player_detail_commend) RecyclerView rvPlayerDetailCommend;
    @BindView(R.id.no_commend_tips) TextView noCommendTips;
    ListAdapter adapter;
    /**
     * Kept so that a list passed to setComments before the view exists is shown once initData
     * builds the adapter.
     */
    List<CommentResponse> comments;
    /**
     * The comment whose detail is open; set on item click and reused by onFirstComment.
     */
    CommentResponse selectedComment;
    AppBarStateChangeListener.State scrollState = AppBarStateChangeListener.State.EXPANDED;
    /**
     * The list is the same object passed to setComments, not a copy, so clearing it also empties
     * the caller's list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(comments!=null){
            comments.clear();
            comments = null;
        }
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerCommentComponent.builder()
                .appComponent(appComponent)
                .commentModule(new CommentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    /**
     * The adapter has to exist before refreshAdapter, which shows any comments set while the view
     * was absent.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setupRecyclerView();
        refreshAdapter();
    }

    private void refreshAdapter() {
        if(comments!=null){
            adapter.setData(comments);
        }
    }

    private void setupRecyclerView() {
        // Turns off vertical scrolling, along with nested scrolling below, so scrolling is left to
        // the surrounding layout.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvPlayerDetailCommend.setLayoutManager(manager);
        rvPlayerDetailCommend.setFocusable(false);
        rvPlayerDetailCommend.setNestedScrollingEnabled(false);
        adapter = new ListAdapter<CommentResponse, CommentHolder>() {
            @Override
            public CommentHolder onCreateHolder(ViewGroup v) {
                return new CommentHolder(v,R.layout.item_player_commend,itemListener);
            }
            @Override
            protected void onBindItem(CommentHolder holder, CommentResponse item) {
                RequestOptions options = new RequestOptions();
                options.circleCrop().placeholder(R.mipmap.header_circlepng).error(R.mipmap.header_circlepng);
                // A null avatar URL loads a local default image instead. The wait and any load
                // failure show the placeholder, and all of them are cropped to a circle.
                Object avatarUrl = item.getAvatarUrl();
                Glide.with(holder.itemView).load(avatarUrl==null? R.mipmap.header_img:avatarUrl).apply(options).into(holder.ivAvatar);
                holder.tvUserName.setText(item.getIssueUserName());
                holder.tvTime.setText(item.getIssueTimeStr());
                holder.tvChildNum.setText(""+item.getChildNum());
                holder.tvApproveNum.setText(""+item.getApproveNum());
                // isApprove equal to 1 means the user has already liked this comment.
                holder.ivApprove.setImageResource(item.getIsApprove()==1? R.mipmap.icon_video_like_do:R.mipmap.icon_video_like);
                holder.tvContent.setText(item.getContent());
            }
        };
        rvPlayerDetailCommend.setAdapter(adapter);
    }

    CommentHolder.CommentHolderListener itemListener = new CommentHolder.CommentHolderListener(){
        @Override
        public void onItemClick(int position) {
            // Position indexes the adapter's current data, so it has to match what the adapter
            // shows.
            selectedComment = (CommentResponse) adapter.getData().get(position);
            openCommentDetail();
        }

        @Override
        public void onApproveClick(int position) {
            CommentResponse response = (CommentResponse) adapter.getData().get(position);
            // Already-approved comments are skipped so a like is sent only once. Type 1 marks a
            // list comment, which onApproveResult handles by updating that row.
            if(response.getIsApprove()!=1){
                mPresenter.loadCount(1,position,response.getId());
            }
        }
    };

    /**
     * Requests the selected comment's replies with type 2, passing the comment as header, and
     * registers detailListener so the detail view's actions reach this presenter.
     */
    public void openCommentDetail(){
        if(selectedComment!=null) {
            mPresenter.loadCommentsWithHeader(2, selectedComment.getVideoInfoId(), selectedComment.getId(),selectedComment);
            ((PlayerActivity)this.getActivity()).setCommentCallback(detailListener);
        }
    }

    /**
     * Inserts at the top and notifies only that row; the empty tip is hidden when a comment was
     * added, and it is skipped when the views are unbound.
     */
    public void addComment(CommentResponse response){
        adapter.getData().add(0,response);
        adapter.notifyItemInserted(0);
        if(noCommendTips!=null) {
            noCommendTips.setVisibility(response != null ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Type 1 updates a row in this list and stops. Type 2 updates the row the same way and then,
     * like any other type, also passes the result to PlayerActivity's reply display. Example: type
     * 1 at position 3 with approveNum 4 sets it to 5 and marks it approved.
     */
    @Override
    public void onApproveResult(int commentType, int position, Integer count) {
        if(commentType==1){
            CommentResponse response = (CommentResponse) adapter.getData().get(position);
            response.setApproveNum(response.getApproveNum()+1);
            response.setIsApprove(1);
            adapter.notifyItemChanged(position);
        }else{
            if(commentType==2){
                CommentResponse response = (CommentResponse) adapter.getData().get(position);
                response.setApproveNum(response.getApproveNum()+1);
                response.setIsApprove(1);
                adapter.notifyItemChanged(position);
            }
            ((PlayerActivity)getActivity()).showCommentReply(commentType,position,count);
        }
    }

    /**
     * Replies for the detail view go to the activity instead of this list; totalCount is not
     * passed on.
     */
    @Override
    public void onCommentsLoaded(List<CommentResponse> comments, int totalCount) {
        ((PlayerActivity)getActivity()).setDetailComments(comments);
    }

    @Override
    public void onMoreCommentsLoaded(List<CommentResponse> comments, int currentCount) {
        ((PlayerActivity)getActivity()).appendDetailComments(comments);
    }

    @Override
    public void onCommentSent(CommentResponse response, int currentCount) {
        ((PlayerActivity)getActivity()).addDetailComment(response);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unbinding nulls noCommendTips, which is why setComments and addComment check it before use.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Given to PlayerActivity in openCommentDetail. Each action maps to a presenter call, and the
     * video ids are read from the activity when a comment is sent.
     */
    CommentDetailView.OnCallBackListener detailListener = new CommentDetailView.OnCallBackListener(){
        @Override
        public void onReplyRequested(int currentCount, int commentId) {
            mPresenter.loadMoreComments(2,currentCount,commentId);
        }

        @Override
        public void onApproveRequested(int commentType, int targetId, int position) {
            mPresenter.loadCount(commentType,targetId,position);
        }

        @Override
        public void onSendComment(int commentType, String comment, int targetId, int parentId) {
            PlayerActivity activity = (PlayerActivity) getActivity();
            mPresenter.submitComment(commentType,comment,targetId,parentId,
                    activity.selectedVideoId,activity.detailId);
        }

        @Override
        public boolean isLoggedOut() {
            return ((PlayerActivity)getActivity()).showCommentTipDialog();
        }

        // Reopens the detail for the last selected comment and does nothing if none was selected.
        @Override
        public void onFirstComment() {
            openCommentDetail();
        }
    };

    /**
     * A null list keeps the earlier comments but still shows the empty tip. The adapter is updated
     * only while the views are bound; otherwise initData picks up the stored list later.
     */
    public void setComments(List<CommentResponse> comments){
        if(comments!=null){
            this.comments = comments;
        }
        if(noCommendTips!=null) {
            noCommendTips.setVisibility((comments == null || comments.size() == 0) ? View.VISIBLE : View.GONE);
            adapter.setData(this.comments);
        }
    }

    /**
     * Does nothing until the adapter exists, since unlike setComments it keeps no reference to the
     * list.
     */
    public void appendComments(List<CommentResponse> comments){
        if(comments!=null&&adapter!=null){
            adapter.addData(comments);
        }
    }

}
