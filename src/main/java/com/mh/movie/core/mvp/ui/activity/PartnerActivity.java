/*
 * Shows the partner home screen: a payout balance, recent daily results, a notice about
 * yesterday's top partner and a two-column grid of systems the user can promote. initData looks up
 * the views and then builds both adapters. Building the adapters also asks the presenter for the
 * home data, and onResume asks again. The presenter answers through showHomeData, which fills
 * every section. Tapping a grid cell stores its entry in selectedSystem, then either opens
 * PartnerRightActivity for it when isProMark() is true or sends a join request; the onProItemClick
 * view callback opens the same screen for selectedSystem.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerPartnerComponent;
import com.mh.movie.core.di.module.PartnerModule;
import com.mh.movie.core.mvp.contract.PartnerContract;
import com.mh.movie.core.mvp.model.entity.request.AddProRequest;
import com.mh.movie.core.mvp.model.entity.response.ProHomeResponse;
import com.mh.movie.core.mvp.presenter.PartnerPresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.PartnerItemHolder;
import com.mh.movie.core.mvp.ui.holder.ShareItemHolder;
import com.mh.movie.core.mvp.ui.utils.CommonTools;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.math.BigDecimal;

/**
 * 推广
 */
public class PartnerActivity extends BaseActivity<PartnerPresenter> implements View.OnClickListener, PartnerContract.PartnerView {
    Topbar topbar;
    ListAdapter threeDaysAdapter;
    ListAdapter systemAdapter;
    /**
     * Grid entry from the last tap; submitAddPro, startPartnerRight and onProItemClick all read
     * it, so a tap must have set it first or they dereference null.
     */
    ProHomeResponse.SystemListBean selectedSystem;
    private TextView tvMoney;
    private TextView tvMoneyBalance;
    private TextView tvWithdraw;
    private LinearLayout llLists;
    private TextView tvShowAll;
    private RecyclerView rvLists;
    private StateView stateView;
    private TextView tvNotice;
    private TextView tvNoEnough;
    private LinearLayout llNoData;
    /**
     * Payout from the latest home data at two decimal places; whether it is zero decides if
     * withdrawal is enabled.
     */
    private BigDecimal totalMoney;
    private RelativeLayout rlTopLayout;
    private View topBg;
    private RecyclerView rvProject;
    private NestedScrollView scrollView;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPartnerComponent .builder ().appComponent (appComponent).partnerModule (new PartnerModule (this)).build ().inject (this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_partner;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: initAdapters uses the views that initViews looks up.
        initViews ();
        initAdapters ();
    }

    private void initViews() {
        topbar = findViewById(R.id.topbar);
        tvMoney = findViewById(R.id.tv_money);
        tvMoneyBalance = findViewById(R.id.tv_money_balance);
        tvWithdraw = findViewById(R.id.tv_partner_tixian);
        llLists = findViewById(R.id.ll_lists);
        tvShowAll = findViewById(R.id.tv_partner_show_all);
        rvLists = findViewById(R.id.rv_lists);
        stateView = findViewById(R.id.sv_state);
        tvNotice = findViewById(R.id.tv_partner_notice);
        tvNoEnough = findViewById(R.id.tv_no_enough);
        llNoData = findViewById(R.id.ll_no_data);
        rlTopLayout = findViewById(R.id.rl_top_layout);
        topBg = findViewById(R.id.v_top_bg);
        rvProject = findViewById(R.id.rv_partner_project);
        scrollView = findViewById(R.id.nsv_scroller);

        UIUtils.initTopbar(mContext, rlTopLayout, true);
    }

    
    private void initAdapters() {
        tvNotice.requestFocus();
        // Vertical scrolling is off so the enclosing NestedScrollView scrolls the whole page and
        // this list only lays out its rows.
        rvLists.setLayoutManager(new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Cell width is half of what remains after taking 35dp from DeviceUtils.b(mContext),
        // truncated to int; if that first term were 1080 px on a 3x screen (35dp = 105 px), width
        // = (1080 - 105) / 2 = 487.
        int itemWidth = (int) ((DeviceUtils.b(mContext) - DeviceUtils.dpToPixel(mContext, 35f))/2f);
        // Height keeps a 174:197 width-to-height ratio with integer math, e.g. 487 * 197 / 174 =
        // 551.
        int itemHeight = itemWidth*197/174;
        // Raw adapter, so items arrive as Object and are cast to ThreeDaysBean; setData must get
        // ThreeDaysBean lists or the cast fails.
        threeDaysAdapter = new ListAdapter() {


            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object item) {
                bindItem((PartnerItemHolder) holder, (ProHomeResponse.ThreeDaysBean) item);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return createHolder(parent);
            }

            public PartnerItemHolder createHolder(ViewGroup parent) {
                return new PartnerItemHolder(parent, R.layout.item_partner);
            }

            protected void bindItem(PartnerItemHolder holder, ProHomeResponse.ThreeDaysBean item) {

                holder.tvDate.setText(item.getDate());
                // Concatenating with "" turns the count into text for %s.
                holder.tvNewPerson.setText(String.format("推广人数：%s 人", ""+item.getNewPerson()));
                // Money prints at two decimals, e.g. 3.5 shows as 3.50.
                holder.tvMoney.setText(String.format("分红：%1$.2f 元", item.getMoney()));

            }


        };
        rvLists.setAdapter(threeDaysAdapter);
        tvShowAll.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);

        // Two columns, with scrolling off in both directions so the page scroll moves the grid.
        rvProject.setLayoutManager(new GridLayoutManager(mContext,2){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Typed adapter for the system grid; each cell gets the size computed above.
        systemAdapter = new ListAdapter<ProHomeResponse.SystemListBean, RecyclerView.ViewHolder>() {

            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, ProHomeResponse.SystemListBean item) {
                bindItem((ShareItemHolder) holder, item);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return createHolder(parent);
            }

            public ShareItemHolder createHolder(ViewGroup parent) {
                // The callback gets the tapped cell's adapter position, which indexes dataList,
                // the adapter's current list, so it picks the entry bound there.
                return new ShareItemHolder(parent, R.layout.share_item_layout, itemWidth, itemHeight, (position) -> {
                    selectedSystem = dataList.get(position);
                    // Already-marked entries go straight to the promotion screen; others are first
                    // joined through the presenter.
                    if(selectedSystem.isProMark()){
                        startPartnerRight();
                    }else{
                        submitAddPro();
                    }

                });
            }

            protected void bindItem(ShareItemHolder holder, ProHomeResponse.SystemListBean item) {

                holder.tvSystemName.setText(item.getSystemName());
                // A null or empty description shows as blank text.
                holder.tvDescription.setText(com.raizlabs.android.dbflow.StringUtils.isNullOrEmpty(item.getProDescription()) 
                        ? "" 
                        : item.getProDescription());

            }

        };


        rvProject.setAdapter(systemAdapter);

        // Loads home data for the current user; the user id is cast to int before it is sent.
        mPresenter.loadProHome((int) AppConfig.getUserInfo().getUserId());

        // 滚动超过 100 时显示顶部背景
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Switches the top background fully off below 100 px of scroll and fully on from
                // 100 px, with no fade: scrollY 99 hides it, 100 shows it.
                if (scrollY < 100) {
                    topBg.setAlpha(0f);

                } else {
                    topBg.setAlpha(1f);
                }
            }
        });
    }

    @Override
    public void onProItemClick() {
        startPartnerRight();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, so the balance and lists reflect changes made
        // on the screens this one opens.
        mPresenter.loadProHome((int) AppConfig.getUserInfo().getUserId());
    }

    //网络加入为合伙人
    public void submitAddPro(){
        AddProRequest request = new AddProRequest();
        // The entry's proIdPrefix is sent as the pro id, together with the system id and the user
        // id.
        request.setProId(selectedSystem.getProIdPrefix());
        request.setSystemId(selectedSystem.getId());
        request.setUserId(AppConfig.getUserInfo().getUserId());
        mPresenter.addPartner(request,true);
    }



    //进入合伙人推广页面
    public void startPartnerRight(){
        Intent intent = new Intent(mContext, PartnerRightActivity.class);
        // Keys must match what PartnerRightActivity reads: it builds the share URL from open_url
        // and pro_id_prefix and reads system_id with getIntExtra and a default of -1.
        intent.putExtra("system_name", selectedSystem.getSystemName());
        intent.putExtra("open_url", selectedSystem.getOpenInstallUrl());
        intent.putExtra("system_id", selectedSystem.getId());
        intent.putExtra("pro_id_prefix", selectedSystem.getProIdPrefix());
        intent.putExtra("system_desc", selectedSystem.getProDescription());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.tv_partner_show_all) {
            Intent intent = new Intent(mContext, PartnerListActivity.class);
            startActivity(intent);

        } else if (i == R.id.tv_partner_tixian) {
            Intent intent = new Intent(mContext, GetMoneyActivity.class);
            // The balance is passed as the shown text, e.g. "12.50"; showHomeData disables this
            // button while the text reads 暂无分红, so that text isn't sent.
            intent.putExtra("balance", tvMoneyBalance.getText().toString());
            startActivity(intent);

        }
    }



    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showHomeData(ProHomeResponse response) {

        // The three-day list size decides whether "show all" can be tapped; getThreeDays() must
        // not be null.
        int showAllCount = response.getThreeDays().size();

        // Converting to BigDecimal at scale 2 makes toString give two decimals, e.g. 8.5 becomes
        // "8.50".
        totalMoney = new BigDecimal(response.getTotalMoney());
        totalMoney = totalMoney.setScale(2);

        // A zero total disables withdrawal and shows the no-payout text instead of a number.
        if (totalMoney.doubleValue() == 0) {
            tvWithdraw.setEnabled(false);
            tvMoneyBalance.setText("暂无分红");
        } else {
            tvWithdraw.setEnabled(true);
            tvMoneyBalance.setText(totalMoney.toString());
        }

        threeDaysAdapter.setData(response.getThreeDays());

        tvShowAll.setEnabled(showAllCount > 0);
        // Zero rows swap the list for the empty view; one or two rows show the "not enough" hint;
        // three or more hide it.
        if (threeDaysAdapter.getItemCount() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            rvLists.setVisibility(View.GONE);
        } else if (threeDaysAdapter.getItemCount() <= 2) {
            tvNoEnough.setVisibility(View.VISIBLE);
        } else {
            tvNoEnough.setVisibility(View.GONE);
        }

        // Built from yesterday's top partner, so getYesterdayTop() must not be null; the phone
        // passes through CommonTools.phoneNumber and money prints at two decimals.
        String noticeString = String.format("昨日最佳合伙人：%1s、 推广人数 %2d 人、分红 %3$.2f 元",
                CommonTools.phoneNumber(response.getYesterdayTop().getTel()),
                response.getYesterdayTop().getNewPerson(),
                response.getYesterdayTop().getMoney());


        tvNotice.setText(noticeString);

        systemAdapter.setData(response.getSystemList());


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {


    }



}
