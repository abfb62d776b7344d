/*
 * Shows the exchange center: the user's balance, items already obtained, and items that can still
 * be bought with that balance. Each onResume and each network-up event asks the presenter for the
 * center data. showExchangeCenter stores the balance and server time, keeps only items whose auth
 * id has an icon in authIconMap, and splits them by flag between the two adapters. Tapping an
 * affordable item fills the shared permissionDialog, and confirming calls exchangeCoins.
 * showExchangeResult then either reloads the center and user info or shows a failure dialog.
 * initData must run before any data arrives, because binding rows reads authIconMap and
 * permissionDialog.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerExChangeComponent;
import com.mh.movie.core.di.module.ExChangeModule;
import com.mh.movie.core.mvp.contract.ExChangeContract;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import com.mh.movie.core.mvp.presenter.ExChangePresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.FormatUtils;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.ChangedCommodityHolder;
import com.mh.movie.core.mvp.ui.holder.UnchangedCommodityHolder;
import com.mh.movie.core.mvp.ui.utils.CustomToast;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 功能：积分兑换界面
 */

public class ExChangeActivity extends BaseActivity<ExChangePresenter> implements ExChangeContract.ExChangeView {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.tv_exchange_balance)
    TextView tvExchangeBalance;
    @BindView(R.id.recycler_changed)
    RecyclerView recyclerChanged;
    @BindView(R.id.recycler_unchanged)
    RecyclerView recyclerUnchanged;
    @BindView(R.id.linear_changed)
    LinearLayout linearChanged;
    @BindView(R.id.ll_un_exchange)
    LinearLayout linearUnExchange;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nsvScroll;
    @BindView(R.id.sv_state)
    StateView svState;

    /**
     * Maps each auth id to an icon resource and is filled in initStateAndIcons. showExchangeCenter
     * also uses its keys as the filter for which items it keeps.
     */
    Map<Integer, Integer> authIconMap;
    /**
     * Set from each center response before the lists are refreshed. The unchanged adapter compares
     * it with each item's price to enable or disable that item's button.
     */
    int balance;  // 兑换余额
    /**
     * Server time from the last center response, used as the starting point for the days-left
     * count in the changed list.
     */
    long currentTime;

    /**
     * One confirmation dialog reused by every item, created in initRecyclerViews. Each tap resets
     * its title, message and listener before showing it.
     */
    RequestPermissionDialog permissionDialog;

    /**
     * Adapter for items the user already has. showExchangeCenter fills it with the kept items
     * whose flag is 1.
     */
    ListAdapter changedAdapter = new ListAdapter<ExchangeCenterResponse.CommodityInfoListBean, ChangedCommodityHolder>(true) {

        @Override
        public ChangedCommodityHolder onCreateHolder(ViewGroup parent) {
            return createChangedHolder(parent);
        }

        @Override
        protected void onBindItem(ChangedCommodityHolder holder, ExchangeCenterResponse.CommodityInfoListBean item, int position) {
            bindChangedHolder(holder, item, position);
        }

        public ChangedCommodityHolder createChangedHolder(ViewGroup viewGroup) {
            // The click callback passed here is empty, so tapping an obtained item does nothing.
            return new ChangedCommodityHolder(viewGroup, R.layout.item_exchange_changed, item -> {
            });
        }


        protected void bindChangedHolder(ChangedCommodityHolder holder, ExchangeCenterResponse.CommodityInfoListBean bean, int position) {
            holder.title.setText(bean.getTitle());
            // The map lookup is unboxed to an int, so it relies on showExchangeCenter having kept
            // only items whose auth id is a key. An unmapped id would throw here.
            holder.icon.setImageResource(authIconMap.get(bean.getAuthId()));
            if (bean.getValidType() == 1) {

                // The divisor is the number of seconds in a day, so both times are read as seconds
                // and the division rounds down; for example, 90000 seconds left gives 1.
                long days = (((bean.getValidTime()) - currentTime) / (24 * 60 * 60));
                // days + 1 is added as a number before the text is appended, so the 90000-second
                // example shows 2. A partly used day counts as a whole one.
                holder.validity.setText(days + 1 + "\u5929\u540e\u5230\u671f");
            } else {
                holder.validity.setText("\u6c38\u4e45\u6709\u6548");
            }
            // Hides the divider only under the last row of this adapter's list.
            holder.divider.setVisibility(position == dataList.size() - 1 ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * Adapter for items not yet obtained. showExchangeCenter fills it with every kept item whose
     * flag is not 1.
     */
    ListAdapter unchangedAdapter = new ListAdapter<ExchangeCenterResponse.CommodityInfoListBean, UnchangedCommodityHolder>(true) {

        @Override
        public UnchangedCommodityHolder onCreateHolder(ViewGroup parent) {
            return createUnchangedHolder(parent);
        }

        @Override
        protected void onBindItem(UnchangedCommodityHolder holder, ExchangeCenterResponse.CommodityInfoListBean item, int position) {
            bindUnchangedHolder(holder, item, position);
        }

        public UnchangedCommodityHolder createUnchangedHolder(ViewGroup parent) {
            return new UnchangedCommodityHolder(parent, R.layout.item_exchange_unchanged);
        }

        protected void bindUnchangedHolder(UnchangedCommodityHolder holder, ExchangeCenterResponse.CommodityInfoListBean bean, int position) {
            holder.title.setText(bean.getTitle());
            holder.money.setText(bean.getMoney() + "\u9ebb\u82b1\u5e01");


            // The unit suffix is chosen by the valid unit code, 1 to 5. Any other code leaves it
            // empty, so only the number is shown.
            String unit = "";
            switch (bean.getValidUnit()) {
                case 1:
                    unit = "\u6b21";
                    break;
                case 2:
                    unit = "\u4e2a\u5c0f\u65f6";
                    break;
                case 3:
                    unit = "\u5929";
                    break;
                case 4:
                    unit = "\u4e2a\u6708";
                    break;
                case 5:
                    unit = "\u5e74";
                    break;
            }

            // The number and unit are used only when the valid type is 1; any other type shows a
            // fixed text instead.
            holder.validity.setText((bean.getValidType() == 1) ? ("\u6709\u6548\u671f\uff1a" + bean.getValidNum() + unit) : "\u6709\u6548\u671f\uff1a\u6c38\u4e45");

            holder.icon.setImageResource(authIconMap.get(bean.getAuthId()));
            holder.divider.setVisibility(position == dataList.size() - 1 ? View.GONE : View.VISIBLE);


            // Uses the balance from the latest response, which showExchangeCenter sets before
            // handing over the list. An item priced above the balance gets the grey style and has
            // its click listener removed, so a recycled row that was once affordable cannot still
            // start an exchange.
            if (balance < bean.getMoney()) {
                holder.button.setText("\u4f59\u989d\u4e0d\u8db3");
                holder.button.setTextColor(ContextCompat.getColor(ExChangeActivity.this.mContext, R.color.grey_99));
                holder.button.setBackgroundResource(R.drawable.corner_btn_grey_bg);
                holder.button.setOnClickListener(null);
            } else {
                holder.button.setText("\u7acb\u5373\u5151\u6362");
                holder.button.setTextColor(ContextCompat.getColor(ExChangeActivity.this.mContext, R.color.themeColor));
                holder.button.setBackgroundResource(R.drawable.corner_btn_red_bg);
                // An affordable item opens the shared dialog. The listener captures this row's
                // bean, so confirming exchanges the item that was tapped last.
                holder.button.setOnClickListener(v -> {
                    permissionDialog.setDialogTitle("\u5f00\u901a" + bean.getTitle());
                    permissionDialog.setMessage("\u5f00\u901a" + bean.getTitle() + "\u9700\u8981" + bean.getMoney() + "\u9ebb\u82b1\u5e01,\u786e\u5b9a\u5f00\u901a\uff1f");
                    permissionDialog.setListener(new RequestPermissionDialog.PermissionListener() {
                        @Override
                        public void onConfirm() {
                            // The outcome comes back through showExchangeResult, which also
                            // dismisses this dialog.
                            mPresenter.exchangeCoins(bean.getAuthId());
                        }

                        @Override
                        public void onCancel() {
                            permissionDialog.dismiss();
                        }
                    });
                    permissionDialog.show();
                });

            }
        }
    };


    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the Dagger component with a module that holds this view, then injects this
        // activity.
        DaggerExChangeComponent
                .builder()
                .appComponent(appComponent)
                .exChangeModule(new ExChangeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_ex_change;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(mContext, topbar, false);
        initTopbar();
        // Creates permissionDialog and attaches both adapters. initStateAndIcons then fills
        // authIconMap, which the adapters read when binding rows.
        initRecyclerViews();
        initStateAndIcons();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the balance and both lists are refreshed each time the
        // screen comes to the front.
        mPresenter.loadExchangeCenter(true);
    }

    /**
     * Handles events posted with this tag by setting the state view to 1, the same state used for
     * failed page loads.
     */
    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String connect) {
        svState.setState(1);
    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String connect) {
        // When mobile data or Wi-Fi connects, state 3 is set and the center is reloaded. Both
        // handlers do the same work.
        svState.setState(3);
        mPresenter.loadExchangeCenter(true);
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String connect) {
        svState.setState(3);
        mPresenter.loadExchangeCenter(true);
    }


    @Override
    public void showErrorMessage(boolean isPageLoad, String errorMsg) {
        // Only a page load changes the state view. Other failures leave the screen as it is, and
        // errorMsg is not shown.
        if (isPageLoad) {
            svState.setState(1);
        }
    }

    @Override
    public void showNetworkError(boolean isPageLoad, Throwable throwable)
    {
        // Follows the same rule as showErrorMessage; the throwable is not shown.
        if (isPageLoad) {
            svState.setState(1);
        }
    }



    @Override
    public void exitPage() {
        // Leaves the screen the same way the back key does.
        this.onBackPressed();
    }


    public void initTopbar() {
        // The topbar's right button opens MallWebViewActivity with a data extra.
        topbar.setRightBarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MallWebViewActivity.class);
                intent.putExtra("data", "");
                startActivity(intent);
            }
        });
    }

    public void initRecyclerViews() {

        // Created before the adapters are attached, because unchanged rows use it in their click
        // handler.
        permissionDialog = new RequestPermissionDialog(mContext, 3);

        // Vertical scrolling is turned off for both lists, so the lists themselves never scroll.
        recyclerChanged.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerChanged.setAdapter(changedAdapter);


        recyclerUnchanged.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerUnchanged.setAdapter(unchangedAdapter);

    }

    private void initStateAndIcons() {
        svState.setBindView(nsvScroll);

        // 权限 id 对应的图标，只展示此处列出的权限
        authIconMap = new HashMap<>();
        authIconMap.put(1, R.mipmap.icon_redemptioncenter_screening);
        authIconMap.put(2, R.mipmap.icon_redemptioncenter_barrage);
        authIconMap.put(3, R.mipmap.icon_redemptioncenter_download);
        // Ids 3, 4 and 5 share one icon. Id 6 has no entry, so items with that id are dropped from
        // both lists.
        authIconMap.put(4, R.mipmap.icon_redemptioncenter_download);
        authIconMap.put(5, R.mipmap.icon_redemptioncenter_download);
        authIconMap.put(7, R.mipmap.icon_redemptioncenter_ticket);
        authIconMap.put(8, R.mipmap.icon_redemptioncenter_vip);
        authIconMap.put(9, R.mipmap.icon_missioncenter_hd);

        // A negative network state sets state 1 before any load result arrives, matching the
        // no-network event.
        if (NetStateUtils.getNetWorkStates(mContext) < 0 ) {
            svState.setState(1);
        }
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // Made cancelable, so the user can close the loading dialog with the back key.
        getLoadingDialog().setCancelable(true);
        getLoadingDialog().show();
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
    }

    /**
     * 弹出信息
     */
    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before showing it in a snackbar.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ExChangeActivity_ViewBinding after the base onCreate
        // has run.
        ButterKnife.bind(this);
    }


    @Override
    public void showExchangeCenter(ExchangeCenterResponse response) {


        // Balance and time must be set before the setData calls below, because binding rows reads
        // both.
        balance = response.getMoney();
        currentTime = response.getCurrentTime();
        // The balance is turned into a string for FormatUtils to format.
        tvExchangeBalance.setText(FormatUtils.formatNumber(balance + ""));

        List<ExchangeCenterResponse.CommodityInfoListBean> changedList = new ArrayList<>();
        List<ExchangeCenterResponse.CommodityInfoListBean> unchagedList = new ArrayList<>();
        if (response != null) {
            List<ExchangeCenterResponse.CommodityInfoListBean> list = response.getCommodityInfoList();
            if ((list != null) && (list.size() > 0)) {

                // Items whose auth id is not in authIconMap are dropped. Kept items go to
                // changedList when the flag is 1 and to unchagedList otherwise. For example, auth
                // ids 2, 6 and 9 with flags 1, 1 and 0 give changed [2] and unchanged [9].
                for (ExchangeCenterResponse.CommodityInfoListBean bean : list) {
                    if ((authIconMap.keySet().contains(bean.getAuthId()))) {
                        if (bean.getHasFlag() == 1) {
                            changedList.add(bean);
                        } else {
                            unchagedList.add(bean);
                        }
                    }
                }
            }
        }


        // Each section is hidden when its list is empty; setData is still called with the empty
        // list.
        linearChanged.setVisibility(changedList.size() > 0 ? View.VISIBLE : View.GONE);
        changedAdapter.setData(changedList);

        linearUnExchange.setVisibility(unchagedList.size() > 0 ? View.VISIBLE : View.GONE);
        unchangedAdapter.setData(unchagedList);
    }

    @Override
    public void showExchangeResult(boolean isSuccessed, String tips) {
        // Closes the confirmation dialog on both outcomes.
        permissionDialog.dismiss();
        if (isSuccessed) {
            CustomToast.makeCommodityText(mContext, tips).show();
            // Reloads with false, unlike onResume's true, and requests user info, which arrives in
            // showUserInfo.
            mPresenter.loadExchangeCenter(false);
            mPresenter.loadUserInfo();
        } else {
            // On failure, a separate dialog of type 2 is opened whose two buttons both just
            // dismiss it. tips is not shown in this branch.
            RequestPermissionDialog dialog = new RequestPermissionDialog(mContext, 2);
            dialog.setListener(new RequestPermissionDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();


        }
    }

    @Override
    public void showUserInfo(UserInfoResponse userInfoResponse) {
        // Stores the refreshed user info through AppConfig. Nothing on this screen is redrawn from
        // it.
        AppConfig.saveUserInfo(userInfoResponse);
    }
}
