package com.mh.movie.core.mvp.ui.activity.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerMainComponent;
import com.mh.movie.core.di.module.MainModule;
import com.mh.movie.core.mvp.contract.main.MainContract;
import com.mh.movie.core.mvp.model.entity.response.ChannelResponse;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import com.mh.movie.core.mvp.presenter.main.MainPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.MHApplication;
import com.mh.movie.core.mvp.ui.activity.BaseActivity;
import com.mh.movie.core.mvp.ui.fragment.MainFragment;
import com.mh.movie.core.mvp.ui.fragment.MyFragment;
import com.mh.movie.core.mvp.ui.fragment.TaskFragment;
import com.mh.movie.core.mvp.ui.fragment.VipFragment;
import com.mh.movie.core.mvp.ui.utils.RHelp;
import com.mh.movie.core.mvp.ui.widget.dialog.ApkDialog;
import com.mh.movie.core.mvp.ui.widget.dialog.NoticeDialog;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.List;

/**
 * The main screen: a tab host for home (0), task (1), VIP (2) and "my" (3). On start it asks its
 * presenter for the exchange centre, the update channel and the user's messages; unread messages
 * put a dot on the "my" tab, and an available update opens the update dialog. A login, sign-up or
 * log-out reloads the "my" page, the tasks and the messages for the new session; "make money" shows
 * the task tab.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.MainView {
    public static final int TAB_HOME = 0;
    public static final int TAB_TASK = 1;
    public static final int TAB_VIP = 2;
    public static final int TAB_MY = 3;
    /** Set when a message arrived that the user has not opened; the message screens clear it. */
    public static boolean hasNewMessage;

    private static final String[] MESSAGE_TIME_KEYS = {"", "user_message_time_comment",
            "user_message_time_system", "user_message_time_feed_back"};

    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabViews;
    private View signDot;
    private View messageDot;
    private int currentTab = -1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tabViews = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_task),
                findViewById(R.id.tv_tab_vip), findViewById(R.id.tv_tab_my)};
        signDot = findViewById(R.id.iv_tab_task_sign);
        messageDot = findViewById(R.id.iv_tab_my_message);
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> selectTab(index));
        }
        selectTab(TAB_HOME);
        // The notice that Splash stored (SplashPresenter.loadNotice decides when) is shown here.
        if (AppConfig.notice != null) new NoticeDialog(this, RHelp.getHTML_URL(this) + "notice").show();
        if (mPresenter != null) {
            mPresenter.loadExchangeCenter();
            mPresenter.loadChannels();
            mPresenter.loadUserMessages(null, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMessageDot(hasNewMessage);
    }

    /** Shows the tab at index (0 home, 1 task, 2 VIP, 3 my), creating its fragment on first use. */
    public void selectTab(int index) {
        if (index < 0 || index >= fragments.length || index == currentTab) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) transaction.hide(fragments[currentTab]);
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fl_main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabViews.length; i++) tabViews[i].setSelected(i == index);
    }

    /** Opens the "my" tab (where the user logs in). */
    public void selectMyTab() {
        selectTab(TAB_MY);
    }

    /** Shows or hides the sign-in mark on the task tab. */
    public void setSignVisible(boolean visible) {
        if (signDot != null) signDot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscriber(tag = "login_success")
    public void onLogin(String msg) {
        onSessionChanged();
    }

    @Subscriber(tag = "sign_up_success")
    public void onSignUp(String msg) {
        onSessionChanged();
    }

    /** A password reset logs the user in (ForgetPswActivity; RegistActivity posts it too). */
    @Subscriber(tag = "forget2MyFragment")
    public void onPasswordReset(String msg) {
        onSessionChanged();
    }

    @Subscriber(tag = "login_out")
    public void onLogOut(String msg) {
        onSessionChanged();
    }

    @Subscriber(tag = "make_money")
    public void onMakeMoney(String msg) {
        selectTab(TAB_TASK);
    }

    /** Posted, so that it runs after the screen that sent the event has stored the new session. */
    private void onSessionChanged() {
        tabViews[TAB_HOME].post(() -> {
            EventBus.getDefault().post("", "updateUserInfo");
            EventBus.getDefault().post("", "update_money");
            EventBus.getDefault().post("", "refresh_task_data");
            if (mPresenter != null) mPresenter.loadUserMessages(null, 0);
        });
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_TASK:
                return new TaskFragment();
            case TAB_VIP:
                return new VipFragment();
            case TAB_MY:
                MyFragment my = new MyFragment();
                my.setHasNewMessage(hasNewMessage);   // messages may have loaded before the tab opens
                return my;
            default:
                return new MainFragment();
        }
    }

    @Override
    public void showUserMessages(UserMessageResponse response) {
        List<UserMessageResponse.ListBeanX> messages = response == null ? null : response.getList();
        if (messages == null) return;
        ((MHApplication) getApplication()).setUserMessages(messages);
        boolean unread = false;
        for (UserMessageResponse.ListBeanX group : messages) {
            if (group.getList() == null || group.getList().isEmpty()) continue;
            int type = group.getMessageType();
            if (type < 1 || type >= MESSAGE_TIME_KEYS.length) continue;
            String seen = com.jess.arms.c.d.a(this, MESSAGE_TIME_KEYS[type]);
            String latest = group.getList().get(0).getSendTimeStr();
            if (latest != null && !latest.equals(seen)) unread = true;
        }
        hasNewMessage = unread;
        showMessageDot(unread);
    }

    private void showMessageDot(boolean show) {
        if (messageDot != null) messageDot.setVisibility(show ? View.VISIBLE : View.GONE);
        if (fragments[TAB_MY] instanceof MyFragment) ((MyFragment) fragments[TAB_MY]).setHasNewMessage(show);
    }

    @Override
    public void showChannels(ChannelResponse channel) {
        if (channel != null && channel.isUpdate() && channel.getUrl() != null && !channel.getUrl().isEmpty()) {
            new ApkDialog(this, this, channel).show();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
