package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.c.e;
import com.jess.arms.c.g;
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
    public LinearLayout llContainer;
    private TextView tvBalance;
    private GetBindCardResponse bindCard;

    // Injects the presenter through the Dagger component
    @Override
    public void a(@NonNull com.jess.arms.b.a.a_2 appComponent) {
        DaggerGetMoneyComponent
                .builder()
                .appComponent(appComponent)
                .getMoneyModule(new GetMoneyModule(this))
                .build()
                .inject(this);
    }

    // Layout of this screen
    @Override
    public int a(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_get_money;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        // Must run before setupTopbar, which uses topbar and tvBalance.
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
        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(context, R.color.white));
        topbar.getRightTextView().setTextColor(ContextCompat.getColor(context, R.color.text_99));
        topbar.setLeftBarClickListener(view -> onBackPressed());
        topbar.setRightBarClickListener(view -> startActivity(new Intent(context, ExchangeRecordActivity.class)));
        // getBalance parses this same text back with Double.valueOf. Unless the "balance" extra is
        // a plain number string, that call throws NumberFormatException.
        tvBalance.setText(getIntent().getStringExtra("balance"));
        presenter.requestBindCard(true);
    }

    @Override
    public void c_(@NonNull String message) {
        g.a(message);
        com.jess.arms.c.a_2.a(message);
    }

    public double getBalance() {
        return Double.valueOf(tvBalance.getText().toString().trim());
    }

    @Override
    public void showBindCard(GetBindCardResponse bindCard) {
        // Every response builds two new fragments, bank first and ali second, and a new pager
        // adapter. refreshBindInfo triggers this again after each binding change.
        this.bindCard = bindCard;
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
        presenter.requestBindCard(true);
    }

    @Override
    public GetBindCardResponse getBindCard() {
        return bindCard;
    }

    @Override
    public void setContentOffset(int offset) {
        // Scrolls the container's content by offset pixels; a positive value moves the content up.
        llContainer.scrollBy(0, offset);
    }

    @Override
    public boolean g_() {
        return false;
    }

    @Override
    public int getPanelHeight() {
        // Root view height minus container height, e.g. 1920 − 1500 = 420, then less e.a(context,
        // 64) and plus e.a(context, 110), truncated to int.
        return (int) (getWindow().getDecorView().getRootView().getHeight() - llContainer.getHeight() - e.a(context, 64) + e.a(context, 110));
    }

    /**
     * Serializable, so a value can be stored in a Bundle or Intent extra.
     */
    public enum BindType implements Serializable {
        bank,ali;
    }
}
