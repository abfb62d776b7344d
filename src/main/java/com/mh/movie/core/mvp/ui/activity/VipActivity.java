/*
 * Shows the VIP area: it checks whether the user already has VIP, falls back to a trial voucher,
 * and otherwise shows the VIP offer view. Opening VIP goes through a confirm dialog that compares
 * the coin balance with the price, and a failed purchase leads to a failure dialog. The presenter
 * is started in initVipState and reports back through the view methods here, so that VIP flags,
 * tabs and exchange-center data arrive asynchronously. Network events on the event bus switch the
 * StateView and reload tabs and exchange data. The fields exchangeCenter, purchaseDialog and isVip
 * are shared between these callbacks.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerVipComponent;
import com.mh.movie.core.di.module.VipModule;
import com.mh.movie.core.mvp.contract.VipContract;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.TabResponse;
import com.mh.movie.core.mvp.presenter.VipPresenter;
import com.mh.movie.core.mvp.ui.adapter.pager.CommentPagerAdapter;
import com.mh.movie.core.mvp.ui.fragment.VipTvFragment;
import com.mh.movie.core.mvp.ui.utils.CustomToast;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.VipDialogView;
import com.mh.movie.core.mvp.ui.widget.dialog.RequestPermissionDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class VipActivity extends BaseActivity<VipPresenter> implements VipContract.View2, VipDialogView.OnVipCallback {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.vp_vip)
    ViewPager vpVip;
    @BindView(R.id.tl_tab_layout)
    TabLayout tlTabLayout;
    @BindView(R.id.vdv_vip)
    VipDialogView vipDialog;
    @BindView(R.id.ll_movies)
    LinearLayout linearLayout;
    @BindView(R.id.linear_content)
    RelativeLayout relativeContent;
    @BindView(R.id.sv_state)
    StateView svState;
    /**
     * Rebuilt on every setTabs call, one VipTvFragment per tab.
     */
    List<Fragment> fragments;
    /**
     * Last exchange-center data from the presenter; the purchase confirm reads its coin balance.
     */
    ExchangeCenterResponse exchangeCenter;
    /**
     * Created on the first onVipAction and reused; it carries the request code and price of the
     * last offer, which onPurchaseResult reads back.
     */
    RequestPermissionDialog purchaseDialog;
    RequestPermissionDialog failureDialog;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerVipComponent.builder()
                .appComponent(appComponent)
                .vipModule(new VipModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_vip;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(mContext, topbar, false);
        initListeners();
        initVipState();
        topbar.setLeftBarClickListener(v -> finish());
    }

    /**
     * The StateView is bound to the content layout before any state is set, so later setState
     * calls know which view to toggle.
     */
    private void initVipState() {
        svState.setBindView(relativeContent);
        // 检测VIP状态
        mPresenter.purchase(8);
        // A negative value from getNetWorkStates means no connection, so the error state is shown
        // at once instead of waiting for the requests to fail.
        mPresenter.loadTabs(4);
        mPresenter.loadExchangeCenter();
        if (NetStateUtils.getNetWorkStates(mContext) < 0) {
            svState.setState(1);
        }
        vipDialog.setOnVipCallBack(this);
    }

    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String msg) {
        svState.setState(1);
    }

    /**
     * On reconnect the tabs and exchange data are reloaded, but the VIP check from initVipState is
     * not repeated.
     */
    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String msg) {
        svState.setState(3);
        mPresenter.loadExchangeCenter();
        mPresenter.loadTabs(4);
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String msg) {
        svState.setState(3);
        mPresenter.loadExchangeCenter();
        mPresenter.loadTabs(4);
    }

    /**
     * The error state is shown only when the presenter asks for it with hideState; otherwise the
     * current view stays.
     */
    @Override
    public void showNetworkError(boolean hideState, String message) {
        if (hideState)
            svState.setState(1);
    }

    @Override
    public void showLoadError(boolean hideState, Throwable throwable) {
        if (hideState)
            svState.setState(1);
    }

    /**
     * Set true by any successful VIP check or purchase.
     */
    boolean isVip = false;

    /**
     * Passing false only shows the offer view and leaves the content layout as it was; passing
     * true shows the content and hides the offer.
     */
    public void setVipVisible(boolean isOpenVip) {
        isVip = isOpenVip;
        if (!isOpenVip) vipDialog.setVisibility(View.VISIBLE);
        if (isOpenVip) {
            // 设置内容
            linearLayout.setVisibility(View.VISIBLE);
            vipDialog.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // 显示进度条
        getLoadingDialog().setCancelable(false);
        getLoadingDialog().show();
    }

    @Override
    public void hideLoading() {
        getLoadingDialog().dismiss();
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

    private void initListeners() {

    }

    /**
     * Type 8 is the VIP check started in initVipState and type 7 the trial voucher; success on
     * either unlocks the content.
     */
    @Override
    public void handleVipResult(int type) {
        if (type == 8) {
            setVipVisible(true);
            isVip = true;
        } else if (type == 7) {
            // 使用VIP体验券回调，未开通VIP之前
            setVipVisible(true);
            isVip = true;
        }
    }

    /**
     * Chains the checks: a failed VIP check (8) tries the trial voucher (7), and only when that
     * also fails is the offer view shown.
     */
    @Override
    public void onVipOperationFailed(int type, String message) {
        if (type == 8) {
            // 尝试使用VIP体验券
            mPresenter.purchase(7);
        } else if(type==7){
            setVipVisible(false);
        }
    }

    /**
     * A null or empty list shows the "no VIP resources" message with state 2, and an empty adapter
     * is still attached. For three tabs, three fragments and three titles are added in the same
     * order, so tab titles match pages.
     */
    @Override
    public void setTabs(List<TabResponse> tabs) {
        if (tabs == null || tabs.size() == 0) {
            svState.setNoResultMessage("暂时没有VIP资源", "");
            svState.setState(2);
        }
        fragments = new ArrayList<>();
        List<String> tabStr = new ArrayList<>();
        if (tabs != null) {
            for (TabResponse tab : tabs) {
                fragments.add(VipTvFragment.newInstance(tab.getColumnId()));
                tabStr.add(tab.getTitle());
            }
        }
        CommentPagerAdapter commentPagerAdapter = new CommentPagerAdapter(getSupportFragmentManager(), fragments);
        commentPagerAdapter.setTitles(tabStr);
        vpVip.setAdapter(commentPagerAdapter);
        // Tabs are created from the adapter's titles, so this must follow setAdapter.
        tlTabLayout.setupWithViewPager(vpVip);
    }

    @Override
    public void setExchangeCenter(ExchangeCenterResponse exchangeCenter) {
        this.exchangeCenter = exchangeCenter;
        vipDialog.setMyData(exchangeCenter);
    }

    /**
     * On success the same request is sent again through purchase with the stored request code, so
     * handleVipResult or onVipOperationFailed runs again with the new status.
     */
    @Override
    public void onPurchaseResult(boolean isSuccess, String message) {
        if (isSuccess) {
            CustomToast.makeCommodityText(mContext, message).
                    show();
            isVip = true;
            mPresenter.purchase(purchaseDialog.getRequestCode());
        } else {
            showVipFailureDialog(purchaseDialog.getRequestCode());
        }
    }

    /**
     * The dialog is built once and reused; only its title changes with the request code, and codes
     * other than 7 or 8 keep the previous title.
     */
    public void showVipFailureDialog(int requestCode) {
        if (failureDialog == null) {
            failureDialog = new RequestPermissionDialog(mContext, 2);
            failureDialog.setListener(new RequestPermissionDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    failureDialog.dismiss();
                    // Confirming the failure opens QRCodeActivity1.
                    startActivity(new Intent(mContext, QRCodeActivity1.class));
                }

                @Override
                public void onCancel() {
                    failureDialog.dismiss();
                }
            });
        }
        switch (requestCode) {
            case 7:
                failureDialog.setDialogTitle("购买VIP体验券失败");
                break;
            case 8:
                failureDialog.setDialogTitle("开通VIP特权失败");
                break;
        }
        failureDialog.show();
    }

    /**
     * Called from the offer view with an offer type and, as the message text shows, its price in
     * coins.
     */
    @Override
    public void onVipAction(int requestCode, final int resultCode) {
        if (purchaseDialog == null) {
            purchaseDialog = new RequestPermissionDialog(mContext, 3);
            purchaseDialog.setListener(new RequestPermissionDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    // Example: a price of 30 with a balance of 25 gives 25 >= 30 as false, so the
                    // failure dialog opens instead of a redeem request.
                    if (exchangeCenter.getMoney() >= purchaseDialog.getResultCode()) {
                        // 发送购买请求
                        mPresenter.redeemCommodity(purchaseDialog.getRequestCode(), resultCode);
                    } else {
                        showVipFailureDialog(purchaseDialog.getRequestCode());
                    }
                    purchaseDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    purchaseDialog.dismiss();
                }
            });
        }
        switch (requestCode) {
            case 7:
                purchaseDialog.setDialogTitle("购买VIP体验券");
                purchaseDialog.setMessage("购买VIP体验券需要" + resultCode + "麻花币，确定购买？");
                break;
            case 8:
                purchaseDialog.setDialogTitle("开通VIP特权");
                purchaseDialog.setMessage("开通VIP特权需要" + resultCode + "麻花币，确定开通？");
                break;
        }
        // Request code and price are stored on the dialog so that the confirm handler and
        // onPurchaseResult read the latest offer.
        purchaseDialog.setRequestCode(requestCode);
        purchaseDialog.setResultCode(resultCode);
        purchaseDialog.show();
    }
}
