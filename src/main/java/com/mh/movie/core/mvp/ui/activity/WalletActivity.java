/*
 * Shows the user's coin balance and a paged list of coin records. refreshWallet fills the screen
 * through setWalletInfo, and loadMoreWallet adds pages through appendMoneyRecords. The
 * RecyclerWrapper triggers onRefresh and onLoadMore, and network events from the event bus switch
 * the StateView and refresh the data. A withdrawal success resets the cached balance and leaves
 * the screen, and the "make money" button posts an event and closes the screen.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerWalletComponent;
import com.mh.movie.core.di.module.WalletModule;
import com.mh.movie.core.mvp.contract.WalletContract;
import com.mh.movie.core.mvp.model.entity.response.WalletResponse;
import com.mh.movie.core.mvp.presenter.WalletPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.FormatUtils;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.MoneyRecordHolder;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletContract.WalletView, LoadMoreWrapper.OnLoadNextPageListener, RecyclerWrapper.OnLoadNextPageListener {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_money_balance)
    TextView tvMoneyBalance;
    @BindView(R.id.tv_make_money)
    TextView tvMakeMoney;
    @BindView(R.id.recycler_money_record)
    RecyclerWrapper recyclerMoneyRecord;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.sv_state)
    StateView svState;

    ListAdapter moneyRecordAdapter;
    /**
     * Balance from the last setWalletInfo.
     */
    int money;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerWalletComponent.builder()
                .appComponent(appComponent)
                .walletModule(new WalletModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wallet;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(mContext, topbar, false);
        initRecyclerView();
        initViews();
    }

    /**
     * Sets the paging listener and empty-list tip type, then builds an adapter with a text header
     * and attaches it.
     */
    private void initRecyclerView() {
        recyclerMoneyRecord.setOnLoadNextPage(this);
        recyclerMoneyRecord.setTipsType("no_record");
        moneyRecordAdapter = new ListAdapter() {
            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object item) {
                bindHolder((MoneyRecordHolder) holder, (WalletResponse.AccountLogListBean) item);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return createHolder(parent);
            }

            public MoneyRecordHolder createHolder(ViewGroup parent) {
                return new MoneyRecordHolder(parent, R.layout.item_money_record);
            }

            protected void bindHolder(MoneyRecordHolder holder, WalletResponse.AccountLogListBean accountLogListBean) {
                holder.tvTitle.setText(accountLogListBean.getBusinessTitle());
                holder.tvTime.setText(accountLogListBean.getGmtCreateStr());
                // Type 1 is shown as income: type 1 with money 50 shows "+50", and any other type
                // shows "-50".
                holder.tvMoney.setText((accountLogListBean.getType() == 1 ? "+" : "-") + accountLogListBean.getMoney());
            }

        };
        TextView textView = new TextView(mContext);
        textView.setText("麻花币明细");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        textView.setTextColor(ContextCompat.getColor(mContext,R.color.text_23));
        // Bottom padding of 18dp, converted to pixels for this device, separates the header from
        // the first record.
        textView.setPadding(0,0,0,(int) DeviceUtils.dpToPixel(mContext, 18));

        moneyRecordAdapter.addHeaderView(textView);
        recyclerMoneyRecord.setAdapter(moneyRecordAdapter);
    }

    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String msg) {
        svState.setState(1);
    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String msg) {
        svState.setState(3);
        mPresenter.refreshWallet();
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String msg) {
        svState.setState(3);
        mPresenter.refreshWallet();
    }

    @Override
    public void onLoadError(boolean hideState, String message) {
        if (hideState)
            svState.setState(1);
    }

    @Override
    public void onLoadThrowable(boolean hideState, Throwable throwable) {
        if (hideState)
            svState.setState(1);
    }

    /**
     * Sets the locally cached user's balance to 0 without a new request, then leaves the screen.
     */
    @Override
    public void onWithdrawSuccess() {
        AppConfig.getUserInfo().setMoney(0);
        onBackPressed();
    }

    private void initViews() {
        svState.setBindView(llContent);
        mPresenter.refreshWallet();
        // Posts "msg" with tag "make_money" on the event bus and closes, so the subscriber to that
        // tag handles the action.
        tvMakeMoney.setOnClickListener(v -> {
            EventBus.getDefault().post("msg", "make_money");
            finish();
        });
        if (NetStateUtils.getNetWorkStates(mContext) < 0) {
            svState.setState(1);
        }
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMoreWallet();
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshWallet();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Replaces the whole list; a null or empty log list becomes an empty list, so the wrapper
     * always gets a list.
     */
    @Override
    public void setWalletInfo(WalletResponse walletInfo) {
        money = walletInfo.getMoney();
        // The int balance is turned into a string because formatNumber takes a string.
        tvMoneyBalance.setText(FormatUtils.formatNumber(money + ""));
        if (walletInfo.getAccountLogList() != null && walletInfo.getAccountLogList().size() > 0) {
            recyclerMoneyRecord.setContent(walletInfo.getAccountLogList());
        } else {
            recyclerMoneyRecord.setContent(new ArrayList<>());
        }
    }

    /**
     * Appends the next page; an empty page is still passed on as an empty list.
     */
    @Override
    public void appendMoneyRecords(WalletResponse moneyRecords) {
        if (moneyRecords.getAccountLogList() != null && moneyRecords.getAccountLogList().size() > 0) {
            recyclerMoneyRecord.appendData(moneyRecords.getAccountLogList(), true);
        } else {
            recyclerMoneyRecord.appendData(new ArrayList(), true);
        }
    }

    /**
     * This screen shows no loading dialog; its StateView is used for error states only.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
