/*
 * Shows a list of feedback reply messages that arrive through the intent rather than being loaded
 * here. initData sets up the top bar and builds an anonymous ListAdapter, whose onBindItem fills
 * each MessageViewHolder from both the item and its JSON target. It then fills that adapter from
 * the "message_data" extra. A non-empty list also clears MainActivity.hasNewMessage and sets
 * MessageActivity.needRefresh, which are static fields shared with those screens. showMessageList
 * switches the MultiStateView between the list and its empty view.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jess.arms.c.d;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerFeedBackMessageComponent;
import com.mh.movie.core.di.module.FeedBackMessageModule;
import com.mh.movie.core.mvp.contract.FeedBackMessageContract;
import com.mh.movie.core.mvp.model.entity.MessageTargetEntity;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import com.mh.movie.core.mvp.presenter.FeedBackMessagePresenter;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.MessageViewHolder;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.MultiStateView;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class FeedBackMessageActivity extends BaseActivity<FeedBackMessagePresenter> implements FeedBackMessageContract.FeedBackMessageView, RecyclerWrapper.OnLoadNextPageListener {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.lmw_message_feed_back)
    RecyclerView lmwMessageFeedBack;
    @BindView(R.id.mv_state)
    MultiStateView mMvState;
    /**
     * Raw type. It is created in initRecyclerView, which must run before initMessageData calls
     * setData on it.
     */
    ListAdapter messageAdapter;


    // Injects the presenter through the Dagger component
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerFeedBackMessageComponent
                .builder()
                .appComponent(appComponent)
                .feedBackMessageModule(new FeedBackMessageModule(this))
                .build()
                .inject(this);
    }

    // Layout of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feed_back_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(mContext, topbar, false);
        initRecyclerView();
        initMessageData();
    }

    private void initRecyclerView() {
        lmwMessageFeedBack.setLayoutManager(new LinearLayoutManager(mContext));
        // Typed to the inner ListBean entries of the response. onCreateHolder builds each row from
        // item_message_feed_back.
        messageAdapter = new ListAdapter<UserMessageResponse.ListBeanX.ListBean, MessageViewHolder>() {
            @Override
            public MessageViewHolder onCreateHolder(ViewGroup parent) {
                return new MessageViewHolder(parent, R.layout.item_message_feed_back);
            }

            @Override
            protected void onBindItem(MessageViewHolder holder, UserMessageResponse.ListBeanX.ListBean itemData) {
                // A new Gson parses each item's target JSON on every bind. Null JSON yields null,
                // and then the video title, content, time and type lines keep whatever the holder
                // already showed.
                MessageTargetEntity targetEntity = new Gson().fromJson(itemData.getTargetJson(), MessageTargetEntity.class);
                if (targetEntity != null) {
                    // Each text falls back to a fixed label or an empty string when its source is
                    // null or empty, so no null reaches setText.
                    holder.tvVideoTitle.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(targetEntity.getVideoTitle()) ? "影片名称：无" : "影片名称：" + targetEntity.getVideoTitle());
                    holder.tvFeedbackContent.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(targetEntity.getContent()) ? "" : targetEntity.getContent());
                    holder.tvSubmitTime.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(targetEntity.getSubmitTime()) ? "" : targetEntity.getSubmitTime());
                    String typeStr = "反馈类型：";
                    // Each submit type is followed by a space. For types X and Y the text becomes
                    // the prefix, then "X Y ", then the replied marker.
                    for (String s : targetEntity.getSubmitType()) {
                        typeStr += (s + " ");
                    }
                    typeStr += ("(已回复)");
                    SpannableString spannableString = new SpannableString(typeStr);
                    // Highlights the trailing space and the "(已回复)" marker
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.themeColor)), typeStr.length() - 6, typeStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.tvFeedbackType.setText(spannableString);
                }
                // These three lines come from the message item itself and are set even when the
                // target JSON gave nothing.
                holder.tvMessageContent.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(itemData.getContent()) ? "" : itemData.getContent());
                holder.tvMessageTitle.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(itemData.getTitle()) ? "" : itemData.getTitle());
                holder.tvMessageTime.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(itemData.getSendTimeStr()) ? "" : itemData.getSendTimeStr());
            }

        };
        lmwMessageFeedBack.setAdapter(messageAdapter);
    }

    private void initMessageData() {
        // The extra is cast directly. When it is missing the result is null, and the code takes
        // the empty branch.
        UserMessageResponse.ListBeanX messageData = (UserMessageResponse.ListBeanX) getIntent().getSerializableExtra("message_data");
        if (messageData != null && messageData.getList() != null && messageData.getList().size() > 0) {
            // Passes the send time of the first list item to d.a under this key.
            d.a(mContext, "user_message_time_feed_back", messageData.getList().get(0).getSendTimeStr());
            // Opening a non-empty list clears the new-message flag and sets
            // MessageActivity.needRefresh.
            MainActivity.hasNewMessage = false;
            MessageActivity.needRefresh = true;
            messageAdapter.setData(messageData.getList());
            showMessageList(true);
        } else {
            showMessageList(false);
        }
        // The right bar opens FeedBackActivity in both branches, so a user with no messages can
        // still submit feedback.
        topbar.setRightBarClickListener(view -> {
            startActivity(new Intent(mContext, FeedBackActivity.class));
        });
    }

    /**
     * Expects mMvState to hold a view at state 2 that contains tv_empty. Its text is set on every
     * call, even when the list is shown.
     */
    public void showMessageList(boolean show) {
        lmwMessageFeedBack.setVisibility(show ? View.VISIBLE : View.GONE);
        // State 2 shows the empty view, state 0 the content
        ((TextView) mMvState.getView(2).findViewById(R.id.tv_empty)).setText("暂无消息");
        mMvState.setViewState(show ? 0 : 2);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here before the snackbar.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
