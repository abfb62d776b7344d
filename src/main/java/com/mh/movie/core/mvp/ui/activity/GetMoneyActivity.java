/*
 * Shows a balance passed in by the caller and a two-tab pager of BankBindFragment pages, one for
 * each BindType. initData finds the views by hand, sets up the top bar and asks the presenter for
 * the bound card. The presenter's answer arrives in showBindCard, which stores the response and
 * builds the pager. setCallback hands this activity to each fragment as its BindCallback, giving
 * access to the stored response, a refresh request, a container scroll and a panel height.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerGetMoneyComponent;
import com.mh.movie.core.di.module.GetMoneyModule;
import com.mh.movie.core.mvp.contract.GetMoneyContract;
import com.mh.movie.core.mvp.model.entity.response.GetBindCardResponse;
import com.mh.movie.core.mvp.presenter.GetMoneyPresenter;
import com.mh.movie.core.mvp.ui.adapter.BindCardPagerAdapter;
import com.mh.movie.core.mvp.ui.fragment.BankBindFragment;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.PagerSlidingTabStrip;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetMoneyActivity extends BaseActivity<GetMoneyPresenter> implements GetMoneyContract.GetMoneyView, BankBindFragment.BindCallback {
    private Topbar topbar;
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    /**
     * Public, unlike the other views, so code outside this class can reach the container directly.
     */
    public LinearLayout llContainer;
    private TextView tvBalance;
    /**
     * Holds the last response given to showBindCard. It is null until the first request is
     * answered.
     */
    private GetBindCardResponse bindCard;

    // Injects the presenter through the Dagger component
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerGetMoneyComponent
                .builder()
                .appComponent(appComponent)
                .getMoneyModule(new GetMoneyModule(this))
                .build()
                .inject(this);
    }

    // Layout of this screen
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_get_money;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The views must be found first, because setupTopbar uses topbar and tvBalance.
        initViews();
        setupTopbar();
    }

    private void initViews(){
        topbar = (Topbar) findViewById(R.id.topbar);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.pager);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        tvBalance = (TextView) findViewById(R.id.tv_money_balance);
    }

    private void setupTopbar() {
        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(mContext, R.color.white));
        topbar.getRightTextView().setTextColor(ContextCompat.getColor(mContext, R.color.text_99));
        topbar.setLeftBarClickListener(view -> onBackPressed());
        topbar.setRightBarClickListener(view -> startActivity(new Intent(mContext, ExchangeRecordActivity.class)));
        // The balance is shown exactly as the caller passed it. getBalance later parses this same
        // text back.
        tvBalance.setText(getIntent().getStringExtra("balance"));
        // The answer to this request arrives in showBindCard.
        mPresenter.requestBindCard(true);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    public double getBalance() {
        // Parses the displayed text. An empty or non-numeric balance, including one from a missing
        // extra, throws NumberFormatException.
        return Double.valueOf(tvBalance.getText().toString().trim());
    }

    @Override
    public void showBindCard(GetBindCardResponse bindCard) {
        this.bindCard = bindCard;
        // Every call builds two new fragments, bank first and then ali, which sets the tab order.
        // It also replaces the pager adapter.
        BankBindFragment bankBindFragment;
        List<BankBindFragment> fragmentList = new ArrayList<>();
        bankBindFragment = BankBindFragment.newInstance(BindType.bank);
        fragmentList.add(bankBindFragment);
        bankBindFragment.setCallback(this);
        bankBindFragment = BankBindFragment.newInstance(BindType.ali);
        fragmentList.add(bankBindFragment);
        bankBindFragment.setCallback(this);
        viewPager.setAdapter(new BindCardPagerAdapter(getSupportFragmentManager(), fragmentList));
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void refreshBindInfo() {
        // Sends the same request again that setupTopbar made.
        mPresenter.requestBindCard(true);
    }

    @Override
    public GetBindCardResponse getBindCard() {
        return bindCard;
    }

    @Override
    public void setContentOffset(int offset) {
        // Scrolls the container's contents vertically by offset pixels. A negative value scrolls
        // back up.
        llContainer.scrollBy(0, offset);
    }

    @Override
    public boolean g_() {
        return false;
    }

    @Override
    public int getPanelHeight() {
        // Root view height minus container height, e.g. 1920 − 1500 = 420, then less DeviceUtils.dpToPixel(context,
        // 64) and plus DeviceUtils.dpToPixel(context, 110), truncated to int.
        return (int) (getWindow().getDecorView().getRootView().getHeight() - llContainer.getHeight() - DeviceUtils.dpToPixel(mContext, 64) + DeviceUtils.dpToPixel(mContext, 110));
    }

    /**
     * Implements Serializable, so values can be stored in a Bundle or an Intent.
     */
    public enum BindType implements Serializable {
        bank,ali;
    }
}
