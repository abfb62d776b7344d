package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.c.d;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerMessageComponent;
import com.mh.movie.core.di.module.MessageModule;
import com.mh.movie.core.mvp.contract.MessageContract;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import com.mh.movie.core.mvp.presenter.MessagePresenter;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.MessageTypeViewHolder;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.io.Serializable;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.MessageView {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;


    ListAdapter adapter;

    String systemMessageTime;
    String commentMessageTime;
    String feedBackMessageTime;

    Drawable redPointDrawable;
    public static boolean needRefresh;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerMessageComponent
                .builder()
                .appComponent(appComponent)
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message;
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
        initData();
    }

    private void initData() {
        needRefresh = false;
        systemMessageTime = d.a(mContext, "user_message_time_system");
        commentMessageTime = d.a(mContext, "user_message_time_comment");
        feedBackMessageTime = d.a(mContext, "user_message_time_feed_back");
        redPointDrawable = ContextCompat.getDrawable(mContext, R.drawable.red_point_bg);
        redPointDrawable.setBounds(0, 0, redPointDrawable.getMinimumWidth(), redPointDrawable.getMinimumHeight());
        List<UserMessageResponse.ListBeanX> userMessages = ((MHApplication) getApplication()).getUserMessages();
        adapter.setData(userMessages);
    }

    private void initRecyclerView() {
        recyclerMessage.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ListAdapter() {
            @Override
            protected void onBindItem(RecyclerView.ViewHolder vh, Object item) {
                bindMessage((MessageTypeViewHolder) vh, (UserMessageResponse.ListBeanX) item);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return createMessageHolder(parent);
            }

            public MessageTypeViewHolder createMessageHolder(ViewGroup parent) {
                return new MessageTypeViewHolder(parent, R.layout.item_message, position -> {
                    ((UserMessageResponse.ListBeanX) dataList.get(position)).getList();
                    Intent intent = new Intent();
                    switch (((UserMessageResponse.ListBeanX) dataList.get(position)).getMessageType()) {
                        case 1:
                            intent.setClass(MessageActivity.this.mContext, CommentMessageActivity.class);
                            break;
                        case 2:
                            intent.setClass(MessageActivity.this.mContext, SystemMessageActivity.class);
                            break;
                        case 3:
                            intent.setClass(MessageActivity.this.mContext, FeedBackMessageActivity.class);
                            break;
                    }
                    intent.putExtra("message_data", (Serializable) dataList.get(position));
                    startActivity(intent);
                });
            }

            protected void bindMessage(MessageTypeViewHolder holder, UserMessageResponse.ListBeanX model) {
                holder.tvTitle.setText(model.getMessageTypeName());
                if (model.getList() != null && model.getList().size() > 0) {
                    String time = null;
                    switch (model.getMessageType()) {
                        case 1:
                            time = commentMessageTime;
                            break;
                        case 2:
                            time = systemMessageTime;
                            break;
                        case 3:
                            time = feedBackMessageTime;
                            break;
                    }
                    if (time != null) {
                        String itemTime = model.getList().get(0).getSendTimeStr();
                        if (time.equals(itemTime)) {//已经看过了
                            holder.tvTitle.setCompoundDrawables(null, null, null, null);
                        } else {//有的没看
                            holder.tvTitle.setCompoundDrawables(null, null, redPointDrawable, null);
                        }
                    } else {//从来没看过
                        holder.tvTitle.setCompoundDrawables(null, null, redPointDrawable, null);
                    }
                } else {//没有数据
                    holder.tvTitle.setCompoundDrawables(null, null, null, null);
                }
            }

        };

        recyclerMessage.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            initData();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
