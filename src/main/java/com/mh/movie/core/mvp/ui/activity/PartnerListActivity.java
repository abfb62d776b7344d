/*
 * Shows a paged list of the user's daily partner income. initViews wires the back button,
 * registers this screen as RecyclerWrapper's page listener, sets the row adapter and asks the
 * presenter for the first page. RecyclerWrapper then calls onRefresh or onLoadMore, and each call
 * is forwarded to the presenter. Rows reach the wrapper through showList, which hands over a full
 * list, or appendList, which adds rows after those shown.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerPartnerListComponent;
import com.mh.movie.core.di.module.PartnerListModule;
import com.mh.movie.core.mvp.contract.PartnerListContract;
import com.mh.movie.core.mvp.model.entity.response.UserIncomeResponse;
import com.mh.movie.core.mvp.presenter.PartnerListPresenter;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.PartnerListItemHolder;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.List;

/**
 * 合伙人列表
 */
public class PartnerListActivity extends BaseActivity<PartnerListPresenter> implements PartnerListContract.PartnerListView, RecyclerWrapper.OnLoadNextPageListener {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rw_partner_list)
    RecyclerWrapper rwPartnerList;
    /**
     * Raw adapter: items arrive as Object and are cast to UserIncomeResponse, so only such lists
     * may be given to it.
     */
    ListAdapter adapter;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerPartnerListComponent .builder ().appComponent (appComponent).partnerListModule (new PartnerListModule (this)).build ().inject (this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_partner_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initImmersiveBar();
        initViews();
    }

    private void initImmersiveBar() {
        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(mContext, R.color.white));
    }

    private void initViews() {
        topbar.setLeftBarClickListener(view -> onBackPressed());
        rwPartnerList.setOnLoadNextPage(this);
        adapter = new ListAdapter() {


            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object item) {
                bindItem((PartnerListItemHolder) holder, (UserIncomeResponse) item);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {
                return createHolder(parent);
            }

            public PartnerListItemHolder createHolder(ViewGroup parent) {
                return new PartnerListItemHolder(parent, R.layout.item_partner_list);
            }

            protected void bindItem(PartnerListItemHolder holder, UserIncomeResponse item) {

                holder.tvDate.setText(item.getDate());
                // Three new people show as "3 人"; both money fields print at two decimals, e.g.
                // 1.5 as "1.50 元".
                holder.tvNewPerson.setText(item.getNewPerson()+" 人");
                holder.tvMoney.setText(String.format("%1$.2f 元",item.getMoney()));
                holder.tvTotalMoney.setText(String.format("%1$.2f 元",item.getTotalMoney()));

            }

        };
        rwPartnerList.setTipsType("");
        rwPartnerList.setAdapter(adapter);

        // First load; later pages come through onLoadMore.
        mPresenter.refreshIncome();
    }



    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Binds the @BindView fields by searching this activity's views; initViews uses topbar and
        // rwPartnerList, so they must be bound before it runs.
        ButterKnife.bind (this);
    }

    @Override
    public void onLoadMore() {
        // RecyclerWrapper asks for the next page; results are expected through appendList.
        mPresenter.loadMoreIncome();
    }

    @Override
    public void onRefresh() {
        // refreshIncome is also the first load in initViews, so a refresh repeats that request.
        mPresenter.refreshIncome();
    }

    @Override
    public void showList(List<UserIncomeResponse> data) {
        rwPartnerList.setContent(data);
    }

    @Override
    public void appendList(List<UserIncomeResponse> data) {
        rwPartnerList.appendData(data);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
