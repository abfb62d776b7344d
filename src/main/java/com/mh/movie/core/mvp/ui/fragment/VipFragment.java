/*
 * Runs the VIP screen. Setup asks the presenter about VIP type 8, the column tabs and the
 * exchange-centre data. The answers come back through the View2 callbacks: handleVipResult and
 * onVipOperationFailed switch between the VIP dialog and the content, and setTabs fills the pager
 * with one VipTvFragment per tab. When the VipDialogView reports a choice in onVipAction, a coin
 * dialog confirms the spend, the presenter redeems it, and onPurchaseResult queries the same type
 * again. EventBus subscribers reload data after a user change or a network change.
 */
package com.mh.movie.core.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerVipComponent;
import com.mh.movie.core.di.module.VipModule;
import com.mh.movie.core.mvp.contract.VipContract;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.TabResponse;
import com.mh.movie.core.mvp.presenter.VipPresenter;
import com.mh.movie.core.mvp.ui.activity.QRCodeActivity1;
import com.mh.movie.core.mvp.ui.adapter.pager.CommentPagerAdapter;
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

public class VipFragment extends BaseMvpFragment<VipPresenter> implements VipContract.View2, VipDialogView.OnVipCallback {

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
    /**
     * Pages for the ViewPager, rebuilt each time setTabs gets a non-empty list.
     */
    List<Fragment> tabFragments;
    @BindView(R.id.linear_content)
    RelativeLayout relativeContent;
    @BindView(R.id.sv_state)
    StateView svState;
    /**
     * Latest exchange-centre response, or null before setExchangeCenter runs; the coin dialog
     * compares its money against the chosen price.
     */
    ExchangeCenterResponse exchangeResponse;
    /**
     * Created on the first onVipAction and reused after that; its request code holds the VIP type
     * (7 or 8) and its result code holds the price. onPurchaseResult reads the request code back,
     * so that callback expects this dialog to exist already.
     */
    RequestPermissionDialog coinDialog;
    /**
     * Created on the first failure and reused after that; only its title changes per type.
     */
    RequestPermissionDialog vipFailDialog;
    /**
     * Last known VIP state, written by setVipStatus, handleVipResult and a successful purchase.
     */
    boolean isVip;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerVipComponent.builder()
                .appComponent(appComponent)
                .vipModule(new VipModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_vip, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        UIUtils.initTopbar(getContext(), topbar, false);
        initListeners();
        setupStateView();
    }

    /**
     * The bind view is set before any state change, so later setState calls have content to swap
     * with. The three requests go out even when offline; the check below then shows state 1 over
     * them.
     */
    private void setupStateView() {
        svState.setBindView(relativeContent);
        mPresenter.purchase(8);
        mPresenter.loadTabs(4);
        mPresenter.loadExchangeCenter();
        // A negative result from the network check is handled the same way as the load-error
        // callbacks below: state 1 is shown.
        if (NetStateUtils.getNetWorkStates(getContext()) < 0) {
            svState.setState(1);
        }
        vipDialog.setOnVipCallBack(this);
    }

    /** Another user (a log-in or log-out): their VIP status and balance. */
    @Subscriber(tag = "updateUserInfo")
    public void onUserChanged(String str) {
        mPresenter.purchase(8);
        mPresenter.loadExchangeCenter();
    }

    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String str) {
        // Same state 1 that the error callbacks use.
        svState.setState(1);
    }

    /**
     * Mobile and Wi-Fi reconnects both switch to state 3 and reload the exchange centre and the
     * tabs, but they do not repeat the VIP type-8 query.
     */
    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String str) {
        svState.setState(3);
        mPresenter.loadExchangeCenter();
        mPresenter.loadTabs(4);
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String str) {
        svState.setState(3);
        mPresenter.loadExchangeCenter();
        mPresenter.loadTabs(4);
    }

    /**
     * Shows state 1 only when the presenter sets shouldShowError; otherwise the current state
     * stays.
     */
    @Override
    public void showNetworkError(boolean shouldShowError, String message) {
        // 显示网络失败状态
        if (shouldShowError) {
            svState.setState(1);
        }
    }

    @Override
    public void showLoadError(boolean shouldShowError, Throwable error) {
        // 显示网络错误状态
        if (shouldShowError) {
            svState.setState(1);
        }
    }

    /**
     * true shows the content list and hides the VIP dialog; false shows the dialog but leaves the
     * list's visibility as it was.
     */
    public void setVipStatus(boolean isOpenVip) {
        isVip = isOpenVip;
        if (!isOpenVip) {
            vipDialog.setVisibility(View.VISIBLE);
        }
        if (isOpenVip) {
            linearLayout.setVisibility(View.VISIBLE);
            vipDialog.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
    }

    @Override
    public void showLoading() {
        // Set on each show, so the user cannot dismiss the loading dialog with back while a
        // request is running.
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

    /**
     * Types 8 and 7 both end in the VIP view. Any other type is ignored.
     */
    @Override
    public void handleVipResult(int vipType) {
        if (vipType == 8) {
            setVipStatus(true);
            isVip = true;
        } else if (vipType == 7) {
            setVipStatus(true);
            isVip = true;
        }
    }

    /**
     * Failures fall back step by step: when type 8 fails, the presenter is asked about type 7, and
     * only when 7 also fails is the VIP dialog shown. Other types and the message are not acted
     * on.
     */
    @Override
    public void onVipOperationFailed(int vipType, String message) {
        if (vipType == 8) {
            mPresenter.purchase(7);
        } else if (vipType == 7) {
            setVipStatus(false);
        }
    }

    /**
     * Builds one VipTvFragment per tab. Tab labels come from the adapter's titles through
     * setupWithViewPager.
     */
    @Override
    public void setTabs(List<TabResponse> tabs) {
        // On null or an empty list, the no-result message and state 2 are shown, and any adapter
        // set earlier stays in place.
        if (tabs == null || tabs.size() == 0) {
            svState.setNoResultMessage("暂时没有VIP资源", "");
            svState.setState(2);
            return;
        }

        List<String> tabLabels = new ArrayList<>();
        tabFragments = new ArrayList<>();
        // Fragments and labels are added in the same order. For example, tabs with columnIds 3 and
        // 5 give pages 0 and 1 loading columns 3 and 5.
        for (TabResponse tab : tabs) {
            tabFragments.add(VipTvFragment.newInstance(tab.getColumnId()));
            tabLabels.add(tab.getTitle());
        }
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        CommentPagerAdapter adapter = new CommentPagerAdapter(getChildFragmentManager(), tabFragments);
        adapter.setTitles(tabLabels);
        vpVip.setAdapter(adapter);
        tlTabLayout.setupWithViewPager(vpVip);
    }

    @Override
    public void setExchangeCenter(ExchangeCenterResponse response) {
        this.exchangeResponse = response;
        vipDialog.setMyData(response);
    }

    /**
     * 兑换结果
     *
     * @param isSuccess 兑换是否成功
     * @param message   提示信息
     */
    @Override
    public void onPurchaseResult(boolean isSuccess, String message) {
        if (isSuccess) {
            CustomToast.makeCommodityText(getContext(), message).show();
            isVip = true;
            mPresenter.purchase(coinDialog.getRequestCode());
        } else {
            showVipFailDialog(coinDialog.getRequestCode());
        }
    }

    /**
     * The confirm button opens QRCodeActivity1 and cancel only closes the dialog. Both listeners
     * are attached once, when the dialog is first created.
     */
    public void showVipFailDialog(int type) {
        if (vipFailDialog == null) {
            vipFailDialog = new RequestPermissionDialog(getContext(), 2);
            vipFailDialog.setListener(new RequestPermissionDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    vipFailDialog.dismiss();
                    startActivity(new Intent(getContext(), QRCodeActivity1.class));
                }

                @Override
                public void onCancel() {
                    vipFailDialog.dismiss();
                }
            });
        }
        // Types other than 7 and 8 keep whatever title the dialog last had.
        switch (type) {
            case 7:
                vipFailDialog.setDialogTitle("购买VIP体验券失败");
                break;
            case 8:
                vipFailDialog.setDialogTitle("开通VIP特权失败");
                break;
        }
        vipFailDialog.show();
    }


    /**
     * Called by VipDialogView with the VIP type and its price in coins. Because the listener reads
     * its values from the dialog itself, one listener serves every later call.
     */
    @Override
    public void onVipAction(int type, int price) {
        if (coinDialog == null) {
            coinDialog = new RequestPermissionDialog(getContext(), 3);
            coinDialog.setListener(new RequestPermissionDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    // The check compares the stored balance against the price held in the result
                    // code. For example, money 150 and price 100 redeem type 8 for 100, while
                    // money 80 and price 100 open the fail dialog for that type instead. The
                    // dialog closes either way.
                    if (exchangeResponse.getMoney() >= coinDialog.getResultCode()) {
                        VipFragment.this.mPresenter.redeemCommodity(coinDialog.getRequestCode(), coinDialog.getResultCode());
                    } else {
                        showVipFailDialog(coinDialog.getRequestCode());
                    }
                    coinDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    coinDialog.dismiss();
                }
            });
        }
        // Only types 7 and 8 set text; any other type shows the previous title and message.
        switch (type) {
            case 7:
                coinDialog.setDialogTitle("购买VIP体验券");
                coinDialog.setMessage("购买VIP体验券需要" + price + "星豆币，确定购买？");
                break;
            case 8:
                coinDialog.setDialogTitle("开通VIP特权");
                coinDialog.setMessage("开通VIP特权需要" + price + "星豆币，确定开通？");
                break;
        }
        // Stored after the texts so onConfirm and onPurchaseResult read this call's type and
        // price.
        coinDialog.setRequestCode(type);
        coinDialog.setResultCode(price);
        coinDialog.show();
    }
}
