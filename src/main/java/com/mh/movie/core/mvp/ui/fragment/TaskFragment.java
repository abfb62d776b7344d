/*
 * Shows the user's task list and routes each task tap to the screen that completes it. mPresenter
 * fetches the tasks and hands them to showTaskData. That method keeps only the task types that
 * have an icon in authIcons and are flagged for display, then gives them to a non-scrolling
 * RecyclerView inside a NestedScrollView. Tapping the sign-in row calls the presenter's signIn,
 * and onSignSuccess then reloads the list, credits signPoints to the cached user and broadcasts
 * "update_money". The StateView switches between state 1 and state 3 in response to network events
 * on the event bus and to load errors. authIcons must be filled before any task data is shown or
 * bound, because both steps read it.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerTaskComponent;
import com.mh.movie.core.di.module.TaskModule;
import com.mh.movie.core.mvp.contract.TaskContract;
import com.mh.movie.core.mvp.model.entity.response.UserTaskResponse;
import com.mh.movie.core.mvp.presenter.TaskPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.activity.ExChangeActivity;
import com.mh.movie.core.mvp.ui.activity.MyInviteActivity;
import com.mh.movie.core.mvp.ui.activity.QRCodeActivity1;
import com.mh.movie.core.mvp.ui.activity.QuestionStartActivity;
import com.mh.movie.core.mvp.ui.activity.main.MainActivity;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.TaskHolder;
import com.mh.movie.core.mvp.ui.utils.CustomToast;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.TaskWidget;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.simple.eventbus.Subscriber;

/**
 * Acts as the presenter's view, as the StateView's retry listener and as a TaskWidget listener.
 * CancelAdapt opts this page out of AutoSize screen adaptation.
 */
public class TaskFragment extends BaseMvpFragment<TaskPresenter> implements TaskContract.TaskView, StateView.OnStateActionListener, TaskWidget.OnActionClickListener, CancelAdapt {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.ll_task_invite)
    LinearLayout llTaskInvite;
    @BindView(R.id.ll_task_exchange)
    LinearLayout llTaskExchange;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sv_state)
    StateView svState;
    @BindView(R.id.rv_task_list)
    RecyclerView rvTaskList;
    @BindView(R.id.nest_scroller_view)
    NestedScrollView nestedScrollView;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Money value of the task with authId 12, taken from the latest showTaskData call even when
     * that task is hidden. It stays 0 until such a task arrives, and onSignSuccess credits and
     * displays this value.
     */
    int signPoints;
    /**
     * Maps each task authId to its icon resource. Its key set is also the list of task types
     * showTaskData keeps, so bindHolder never looks up a missing key.
     */
    Map<Integer, Integer> authIcons;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with a TaskModule tied to this fragment and injects this fragment.
        DaggerTaskComponent
                .builder()
                .appComponent(appComponent)
                .taskModule(new TaskModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_task, container, false);
        return v;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The list and its adapter are set up before any data arrives. initAuthIcons also wires
        // the StateView, so both steps rely on the bound views.
        UIUtils.initTopbar(getContext(), topbar, false);
        setupTaskList();
        initAuthIcons();
    }

    @Subscriber(tag = "refresh_task_data")
    public void refreshTaskDat(String data) {
        // The String payload is ignored, and the reload passes false rather than the first-load
        // flag.
        mPresenter.getUserTask(false);
    }

    /**
     * Stays true until the first successful showTaskData. Only resumes that happen before that
     * pass true to getUserTask.
     */
    boolean firstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the tasks on every resume, so the list reflects tasks finished on other screens.
        mPresenter.getUserTask(firstLoad);
    }

    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String msg) {
        // State 1 is what this class sets for no network and for refresh errors. State 3 is what
        // showTaskData sets together with the content.
        svState.setState(1);
    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String msg) {
        svState.setState(3);
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String msg) {
        svState.setState(3);
    }

    @Override
    public void onErrorMessage(boolean refresh, String msg) {
        // Only failures of a refresh load switch to state 1. Failures with refresh false, such as
        // those from signIn(false), leave the list on screen.
        if (refresh) {
            svState.setState(1);
        }
    }

    @Override
    public void onErrorThrowable(boolean refresh, Throwable e) {
        if (refresh) {
            svState.setState(1);
        }
    }

    private void setupTaskList() {
       // Vertical scrolling is disabled so the outer NestedScrollView scrolls the whole page, list
       // included.
       rvTaskList.setLayoutManager(new LinearLayoutManager(getContext()) {
           @Override
           public boolean canScrollVertically() {
               return false;
           }
       });
        // Anonymous adapter that routes holder creation and binding to createHolder and bindHolder
        // below.
        rvTaskList.setAdapter(new ListAdapter(true) {


            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object data, int position) {
                bindHolder((TaskHolder) holder, (UserTaskResponse.ListBean) data, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return createHolder(parent);
            }

            public TaskHolder createHolder(ViewGroup parent) {
                // The click lambda reads the item from dataList at tap time, so it sees the list
                // from the latest setData. An authId with no case does nothing: ids 1 and 9 both
                // open QRCodeActivity1, and 2, 3, 4, 5 and 10 all switch to the home tab.
                return new TaskHolder(parent, R.layout.task_content_list, position -> {
                    // 点击事件
                    switch (((UserTaskResponse.ListBean) dataList.get(position)).getAuthId()) {
                        case 1: // 邀请好友
                            startActivity(new Intent(getContext(), QRCodeActivity1.class));
                            break;
                        case 2: // 观看
                            switchToHomeTab();
                            break;
                        case 3: // 评论
                            switchToHomeTab();
                            break;
                        case 4:// 发送弹幕
                            switchToHomeTab();
                            break;
                        case 5: // 分享视频
                            switchToHomeTab();
                            break;
                        case 6: // 参与问卷
                            startActivity(new Intent(getContext(), QuestionStartActivity.class));
                            break;
                        case 9: // 二维码
                            startActivity(new Intent(getContext(), QRCodeActivity1.class));
                            break;
                        case 10: // 点击广告
                            switchToHomeTab();
                            break;
                        case 12: // 签到
                            refreshSignState();
                            break;
                    }
                });
            }


            // Holders are recycled, so every property that the sign-in case changes is reset
            // first. Without the reset, a row reusing a former sign-in holder would keep its icon
            // and colours.
            protected void bindHolder(TaskHolder holder, UserTaskResponse.ListBean task, int position) {
                holder.tvTitle.setText(task.getTitle());
                holder.tvMoney.setText("+" + task.getMoney() + "麻花币/个");
                holder.tvDescription.setText(task.getDescrition());
                // The mark shows only for compleStatus 1; any other status leaves it invisible but
                // still laid out.
                holder.completedMark.setVisibility(task.getCompleStatus() == 1 ? View.VISIBLE : View.INVISIBLE);
                // The Integer from get is unboxed, which is safe only because showTaskData drops
                // authIds that are not in authIcons.
                holder.ivIcon.setImageResource(authIcons.get(task.getAuthId()));
                // Hides the divider on the last row only: with 5 items, position 4 hides it and
                // positions 0 to 3 show it.
                holder.divider.setVisibility(position == (dataList.size() - 1) ? View.INVISIBLE : View.VISIBLE);

                holder.tvTitle.setCompoundDrawables(null, null, null, null);
                holder.tvAction.setBackgroundResource(R.drawable.main_task_button_bg);
                holder.tvAction.setTextColor(ContextCompat.getColor(getContext(), R.color.themeColor));

                // 按钮文案判断
                switch (task.getAuthId()) {
                    case 1: // 邀请好友
                        holder.tvAction.setText("去邀请");
                        break;
                    case 2: // 观看
                        holder.tvAction.setText("去观看");
                        break;
                    case 3: // 评论
                        holder.tvAction.setText("去评论");
                        break;
                    case 4:// 发送弹幕
                        holder.tvAction.setText("去发布");
                        break;
                    case 5: // 分享视频
                        holder.tvAction.setText("去分享");
                        break;
                    case 6: // 参与问卷
                        holder.tvAction.setText("去填写");
                        break;
                    case 9: // 二维码
                        holder.tvAction.setText("去保存");
                        break;
                    case 10: // 点击广告
                        holder.tvAction.setText("去完成");
                        break;
                    case 12: // 签到
                        // A completed sign-in gets the grey style. Otherwise the sign_point
                        // drawable is put to the right of the title.
                        if (task.getCompleStatus() == 1) {
                            holder.tvAction.setText("已签到");
                            holder.tvAction.setBackgroundResource(R.drawable.corner_btn_grey_bg);
                            holder.tvAction.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_99));
                        } else {
                            Drawable drawable_one = ContextCompat.getDrawable(getContext(), R.drawable.sign_point);
                            // setCompoundDrawables draws a drawable only if its bounds are set, so
                            // they are set to its minimum size first.
                            drawable_one.setBounds(0, 0, drawable_one.getMinimumWidth(), drawable_one.getMinimumHeight());
                            holder.tvTitle.setCompoundDrawables(null, null, drawable_one, null);
                            holder.tvAction.setText("点击签到");
                        }
                        break;
                }
            }
        });
    }

    /**
     * 签到
     */
    private void refreshSignState() {
        // Calls the presenter with false, the same flag value used for non-first loads.
        mPresenter.signIn(false);
    }

    @Override
    public void onSignSuccess() {
        // Reloads with true, then credits signPoints and posts "update_money" with an empty
        // payload. With signPoints 10 the toast reads "签到成功，+10麻花币".
        mPresenter.getUserTask(true);
        // The cached user's balance, which a new my page shows, and an open my page reloads its own.
        AppConfig.getUserInfo().addMoney(signPoints);
        org.simple.eventbus.EventBus.getDefault().post("", "update_money");
        CustomToast.makeText(getContext(), String.format("签到成功，+%d麻花币", signPoints)).show();
    }

    @Override
    public void showMessage(String message) {
        com.mh.movie.core.mvp.ui.utils.T.show(getContext(),message, Toast.LENGTH_SHORT);
    }

    public void switchToHomeTab() {
        ((MainActivity) getActivity()).selectTab(0);
    }

    @Override
    public void onActionClick(int position) {

    }

    /**
     * Besides the icon map, this pairs the StateView with llContent and registers this fragment
     * for retries. A network state below 0 shows state 1 at once, before any load finishes.
     */
    private void initAuthIcons() {
        authIcons = new HashMap<>();
        authIcons.put(1, R.mipmap.icon_missioncenter_invitefriends);
        authIcons.put(2, R.mipmap.icon_missioncenter_watch);
        authIcons.put(3, R.mipmap.icon_missioncenter_write);
        authIcons.put(4, R.mipmap.icon_missioncenter_danmu);
        authIcons.put(5, R.mipmap.icon_missioncenter_shaarevideo);
        authIcons.put(6, R.mipmap.icon_missioncenter_questionnaire);
        authIcons.put(9, R.mipmap.icon_missioncenter_erweima);
        authIcons.put(10, R.mipmap.icon_missioncenter_ad);
        authIcons.put(12, R.mipmap.icon_task_user_sign);

        svState.setBindView(llContent);
        svState.setCallBack(this);

        //网络判断
        if (NetStateUtils.getNetWorkStates(getContext()) < 0) {
            svState.setState(1);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is made non-cancelable so it cannot be dismissed while a request is still
        // running.
        getLoadingDialog().setCancelable(false);
        getLoadingDialog().show();
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    @Override
    public void showToast(@NonNull String message) {
        // Throws on null even though the parameter is annotated @NonNull.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has created the view, so the @BindView fields point into that
        // view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null again.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_task_invite, R.id.ll_task_exchange})
    public void onViewClicked(View view) {
        // Both tiles proceed only when the KEY_IS_LOGIN check returns true. Otherwise MainActivity
        // switches to its "my" tab.
        switch (view.getId()) {
            case R.id.ll_task_invite:
                if(com.jess.arms.c.d.b(getContext(), AppConfig.KEY_IS_LOGIN)) {
                    startActivity(new Intent(getContext(), MyInviteActivity.class));
                } else {
                    ((MainActivity) getActivity()).selectMyTab();
                }
                break;
            case R.id.ll_task_exchange:
                if(com.jess.arms.c.d.b(getContext(), AppConfig.KEY_IS_LOGIN)) {
                    startActivity(new Intent(getContext(), ExChangeActivity.class));
                } else {
                    ((MainActivity) getActivity()).selectMyTab();
                }
                break;
        }
    }

    @Override
    public void showTaskData(UserTaskResponse taskResponse) {
        // Clearing firstLoad here means later resumes call getUserTask with false.
        firstLoad = false;
        svState.setState(3);
        llContent.setVisibility(View.VISIBLE);
        List<UserTaskResponse.ListBean> showTasks = new ArrayList<>();
        boolean signComplete = false;
        // Tasks keep the server's order. For example, take a list of {authId 12, money 5, isShow
        // 1, status 2}, {authId 7} and {authId 2, isShow 0}. It yields signPoints 5, shows only
        // the sign-in task (7 has no icon and 2 is hidden) and sets signComplete to true.
        for (UserTaskResponse.ListBean listBean : taskResponse.getList()) {
            if (listBean.getAuthId() == 12)
                signPoints = listBean.getMoney();

            if (!authIcons.keySet().contains(listBean.getAuthId()))
                continue;

            if (listBean.getIsShow() == 1) {
                int authId = listBean.getAuthId();
                showTasks.add(listBean);
                if (authId == 12) {
                    // signComplete is true only when the shown sign-in task has compleStatus 2,
                    // and it is then passed to MainActivity.setSignVisible.
                    signComplete = listBean.getCompleStatus() == 2;
                }
            }
        }

        ((ListAdapter) rvTaskList.getAdapter()).setData(showTasks);
        // A zero-velocity fling replaces any running fling before the smooth scroll back to the
        // top.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0,0);
        ((MainActivity)getActivity()).setSignVisible(signComplete);

    }

    /**
     * 重试
     */
    @Override
    public void onRetryClick() {
        // Retries only when the KEY_IS_LOGIN check is true; otherwise the tap does nothing and the
        // state view stays as it is.
        if(com.jess.arms.c.d.b(getContext(), AppConfig.KEY_IS_LOGIN)) {
            mPresenter.getUserTask(true);
        }

    }

    @Override
    public void openLogin() {
        ((MainActivity)getActivity()).selectMyTab();
    }

    @Override
    public void onInviteClick() {

    }
}
