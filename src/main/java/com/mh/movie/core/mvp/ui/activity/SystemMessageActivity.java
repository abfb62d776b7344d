/*
 * Displays a read-only list of system messages handed over in the intent extra message_data rather
 * than fetched here. initData finds the state view, sets up the top bar, creates the RecyclerView
 * adapter and only then loads the extra, since loadMessages writes into that adapter. When the
 * extra holds messages, the adapter receives the list, static new-message flags on MainActivity
 * and MessageActivity are updated and the list is shown; otherwise the state view shows its empty
 * state. Each row renders title, content, time and, when present, a tappable link built from the
 * message's target text.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.c.d;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerSystemMessageComponent;
import com.mh.movie.core.di.module.SystemMessageModule;
import com.mh.movie.core.mvp.contract.SystemMessageContract.SystemMessageView;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import com.mh.movie.core.mvp.presenter.SystemMessagePresenter;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.SystemMessageViewHolder;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.MultiStateView;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

public class SystemMessageActivity extends BaseActivity<SystemMessagePresenter> implements SystemMessageView,
        LoadMoreWrapper.OnLoadNextPageListener, RecyclerWrapper.OnLoadNextPageListener {
    @BindView(R.id.topbar)
    Topbar topbar;

    @BindView(R.id.lmw_message_system)
    RecyclerView lmwMessageSystem;

    /**
     * Looked up with findViewById in initData rather than bound, and needed by setContentVisible,
     * so it must be set before loadMessages runs.
     */
    MultiStateView stateView;

    /**
     * Created in setupRecyclerView and null until then.
     */
    ListAdapter messageAdapter;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Injects the presenter through a component built on the app component and a module
        // wrapping this view.
        DaggerSystemMessageComponent.builder().appComponent(appComponent)
                .systemMessageModule(new SystemMessageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_system_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定ButterKnife
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //初始化stateView
        stateView = findViewById(R.id.mv_state);
        //设置ToolBar
        UIUtils.initTopbar(mContext, topbar, false);
        //加载数据
        setupRecyclerView();
        // Order matters here: loadMessages calls messageAdapter.setData, which needs
        // setupRecyclerView to have created the adapter.
        loadMessages();
    }

    private void loadMessages() {
        // A missing extra yields null, which the check below treats like an empty list.
        UserMessageResponse.ListBeanX messageListBeanX = (UserMessageResponse.ListBeanX) getIntent().getSerializableExtra("message_data");
        // A null wrapper, a null list and zero items all take the empty branch. For example, an
        // extra whose list has 0 entries shows the empty state and leaves the static flags
        // untouched.
        if (null == messageListBeanX || messageListBeanX.getList() == null || messageListBeanX.getList().size() <= 0) {
            //数据为空的时候
            setContentVisible(false);
        } else {
            //更新时间
            d.a(mContext, "user_message_time_system"
                    , messageListBeanX.getList().get(0).getSendTimeStr());
            // These static flags shared with MainActivity and MessageActivity change only when at
            // least one message arrived, and the time passed just above is that of the first
            // entry.
            MainActivity.hasNewMessage = false;
            MessageActivity.needRefresh = true;
            messageAdapter.setData(messageListBeanX.getList());
            setContentVisible(true);
        }

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    public void setContentVisible(boolean isContentVisible) {
        // The list and the state view are switched together, so content and empty state are never
        // both shown.
        lmwMessageSystem.setVisibility(isContentVisible ? View.VISIBLE : View.GONE);
        //根据数据加载情况: 0 内容, 2 空
        stateView.setViewState(isContentVisible ? 0 : 2);
    }

    private void setupRecyclerView() {
        lmwMessageSystem.setLayoutManager(new LinearLayoutManager(mContext));
        // The anonymous subclass supplies holder creation and per-row binding, and each row
        // inflates item_message_system.
        messageAdapter = new ListAdapter<UserMessageResponse.ListBeanX.ListBean, SystemMessageViewHolder>() {
            @Override
            public SystemMessageViewHolder onCreateHolder(ViewGroup parent) {
                return new SystemMessageViewHolder(parent, R.layout.item_message_system);
            }

            @Override
            protected void onBindItem(SystemMessageViewHolder holder, UserMessageResponse.ListBeanX.ListBean data) {
                // Null or empty content and time display as blank text, while an empty title falls
                // back to a fixed default title.
                holder.contentText.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(data.getContent())?"":data.getContent());
                holder.timeText.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(data.getSendTimeStr())?"":data.getSendTimeStr());
                holder.titleText.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(data.getTitle())?"系统维护":data.getTitle());

                // A non-null target string, even an empty one, makes the link row visible. Null
                // hides it, which also resets a recycled holder that showed a link before.
                if (data.getTargetJson() != null){
                    String section = data.getTargetJson();
                    //设置文本颜色
                    SpannableString spannableString = new SpannableString(section);
                    //链接识别
                    Linkify.addLinks(spannableString, Linkify.ALL);
                    //设置超链接文本颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext,
                            R.color.blue_48));
                    // The color span covers the whole string, so all of the text turns blue, not
                    // only the parts Linkify recognized. SPAN_EXCLUSIVE_INCLUSIVE lets the span
                    // grow with text appended at its end.
                    spannableString.setSpan(colorSpan, 0, section.length(),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // Underlining on the paint applies to everything this TextView draws, and it
                    // stays set when the holder is recycled.
                    holder.linkText.getPaint().setUnderlineText(true);
                    holder.linkText.setText(spannableString);
                    // LinkMovementMethod makes the URL spans added by Linkify respond to taps.
                    holder.linkText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.linkContainer.setVisibility(View.VISIBLE);
                }else {
                    holder.linkContainer.setVisibility(View.GONE);
                }

            }
        };
        lmwMessageSystem.setAdapter(messageAdapter);

    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails here before any snackbar appears.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }
}
