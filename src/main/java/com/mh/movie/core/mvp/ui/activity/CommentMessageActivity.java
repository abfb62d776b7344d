/*
 * Lists comment-reply notifications handed over by the previous screen and opens the related
 * comment on tap. The whole list comes from the "message_data" extra, a
 * UserMessageResponse.ListBeanX, and nothing is fetched here. initData builds the adapter first
 * and then fills it. It also clears MainActivity.hasNewMessage and marks MessageActivity for
 * refresh. A tap turns the message's target JSON into a CommentResponse and starts
 * CommentDetailActivity with it under "comment_bean", the key that activity reads.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jess.arms.c.d;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerCommentMessageComponent;
import com.mh.movie.core.di.module.CommentMessageModule;
import com.mh.movie.core.mvp.contract.CommentMessageContract;
import com.mh.movie.core.mvp.model.entity.response.CommentResponse;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import com.mh.movie.core.mvp.presenter.CommentMessagePresenter;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.CommentMessageHolder;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.MultiStateView;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.io.Serializable;

public class CommentMessageActivity extends BaseActivity<CommentMessagePresenter>
        implements CommentMessageContract.CommentMessageContractView, RecyclerWrapper.OnLoadNextPageListener {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.lmw_message_comment)
    RecyclerView lmwMessageComment;
    @BindView(R.id.mv_state)
    MultiStateView mMvState;

    /**
     * Created in initAdapter; it must exist before initData calls setData on it.
     */
    ListAdapter messageAdapter;//消息评论适配器

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerCommentMessageComponent
                .builder()
                .appComponent(appComponent)
                .commentMessageModule(new CommentMessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.activity_comment_message;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(mContext, topbar, false);
        // initAdapter must run before initData, because initData writes into messageAdapter and
        // would otherwise dereference null.
        initAdapter();
        initData();
    }

    private void initAdapter() {
        lmwMessageComment.setLayoutManager(new LinearLayoutManager(mContext));
        // Anonymous ListAdapter whose items are cast to ListBean in both bind and click, so
        // setData must only be given that type.
        messageAdapter = new ListAdapter() {
            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object item) {
                bindMessage((CommentMessageHolder) holder, (UserMessageResponse.ListBeanX.ListBean) item);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return newMessageHolder(parent);
            }

            public CommentMessageHolder newMessageHolder(ViewGroup parent) {
                // The click lambda gets the adapter position and reads the item from dataList at
                // click time, so it sees the current data, not the data from bind time.
                return new CommentMessageHolder(parent, R.layout.item_message_comment, position -> {
                    //评论--非视频详情页的评论点击
                    Intent intent = new Intent(CommentMessageActivity.this.mContext, CommentDetailActivity.class);
                    // Gson maps the targetJson string onto CommentResponse; a null or empty string
                    // yields null, and CommentDetailActivity then receives no comment and loads
                    // nothing.
                    CommentResponse commentResponse = new Gson().fromJson(((UserMessageResponse.ListBeanX.ListBean) dataList.get(position)).getTargetJson(),CommentResponse.class);
                    // The cast selects the Serializable putExtra overload, which
                    // CommentDetailActivity reverses with getSerializableExtra.
                    intent.putExtra("comment_bean",(Serializable) commentResponse);
                    startActivity(intent);
                });
            }

            protected void bindMessage(CommentMessageHolder holder, UserMessageResponse.ListBeanX.ListBean bean) {
                // A null or empty title falls back to the fixed "评论回复" label, while time and
                // content fall back to empty strings, so text left in a recycled holder is always
                // overwritten.
                holder.titleView.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(bean.getTitle()) ? "评论回复" : bean.getTitle());
                holder.timeView.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(bean.getSendTimeStr()) ? "" : bean.getSendTimeStr());
                holder.contentView.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(bean.getContent()) ? "" : bean.getContent());
            }
        };
        lmwMessageComment.setAdapter(messageAdapter);
    }

    private void initData() {
        UserMessageResponse.ListBeanX bean = (UserMessageResponse.ListBeanX) getIntent().getSerializableExtra("message_data");
        // All three checks guard the get(0) below: a null bean, a null list or an empty list all
        // lead to the empty state.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            d.a(mContext, "user_message_time_comment", bean.getList().get(0).getSendTimeStr());
            // Opening the list counts as reading it: the global new-message flag is cleared and
            // MessageActivity is flagged to refresh.
            MainActivity.hasNewMessage = false;
            MessageActivity.needRefresh = true;
            messageAdapter.setData(bean.getList());
            setListVisible(true);
        } else {
            setListVisible(false);
        }
    }

    public void setListVisible(boolean visible) {
        lmwMessageComment.setVisibility(visible ? View.VISIBLE : View.GONE);
        // State 0 goes with the visible list and state 2 with the hidden one, so an empty inbox
        // shows the state view instead of a blank area.
        mMvState.setViewState(visible ? 0 : 2);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void onRetry() {
    }

    //--------------------------上啦加载---------------------
    @Override
    public void onLoadMore() {

    }

    @Override
    public void hideLoading() {

    }

    //--------------------------下拉刷新---------------------
    @Override
    public void onRefresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
