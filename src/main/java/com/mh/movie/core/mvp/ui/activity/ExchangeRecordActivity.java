/*
 * Shows the user's exchange records as a paged list. initData sets the status bar, wires the back
 * button and paging listener, builds the adapter, and asks the presenter for the first page. The
 * presenter replies through showRecords, which replaces the list content, and appendRecords, which
 * passes rows to appendData. The list widget calls onRefresh and onLoadMore, which map to
 * loadFirstPage and loadNextPage.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerExchangeRecordComponent;
import com.mh.movie.core.di.module.ExchangeRecordModule;
import com.mh.movie.core.mvp.contract.ExchangeRecordContract;
import com.mh.movie.core.mvp.model.entity.response.RecordResponse;
import com.mh.movie.core.mvp.presenter.ExchangeRecordPresenter;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.ExchangeRecordHolder;
import com.mh.movie.core.mvp.ui.utils.DateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.List;

public class ExchangeRecordActivity extends BaseActivity<ExchangeRecordPresenter> implements ExchangeRecordContract.ExchangeRecordView, RecyclerWrapper.OnLoadNextPageListener {
    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rw_exchange_record)
    RecyclerWrapper rwExchangeRecord;

    /**
     * Created in initRecordList rather than when the field is declared.
     */
    ListAdapter recordAdapter;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerExchangeRecordComponent
                .builder()
                .appComponent(appComponent)
                .exchangeRecordModule(new ExchangeRecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exchange_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initStatusBar();
        initRecordList();
    }

    private void initStatusBar() {
        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(mContext, R.color.white));
    }

    private void initRecordList() {
        topbar.setLeftBarClickListener(v -> onBackPressed());
        // Registers this activity as the paging listener, so the widget calls onLoadMore and
        // onRefresh here.
        rwExchangeRecord.setOnLoadNextPage(this);

        // Each row shows the order id, creation time, amount, balance, and a status text and
        // colour.
        recordAdapter = new ListAdapter<RecordResponse, ExchangeRecordHolder>() {
            @Override
            public ExchangeRecordHolder onCreateHolder(ViewGroup parent) {
                return createRecordHolder(parent);
            }

            @Override
            protected void onBindItem(ExchangeRecordHolder holder, RecordResponse item) {
                bindRecordHolder(holder, item);
            }

            public ExchangeRecordHolder createRecordHolder(ViewGroup viewGroup) {
                return new ExchangeRecordHolder(viewGroup, R.layout.item_exchange_record);
            }

            protected void bindRecordHolder(ExchangeRecordHolder holder, RecordResponse recordResponse) {
                holder.orderNo.setText("\u8ba2\u5355\u7f16\u53f7\uff1a" + recordResponse.getOrderId());
                // Prefixing "" turns the formatted date into a string for setText.
                holder.time.setText("" + DateUtils.longFormatDate(recordResponse.getCreateTime()));
                // Appending "" passes the values as text. If getAmount or getBalance returned an
                // int, setText(int) would read it as a resource id instead.
                holder.amount.setText(recordResponse.getAmount() + "");
                holder.balance.setText(recordResponse.getBalance() + "");

                // 3 完成，8 失败，其余为处理中
                switch (recordResponse.getStatus()) {
                    case 3:
                        holder.status.setText("\u5b8c\u6210");
                        holder.status.setTextColor(ContextCompat.getColor(ExchangeRecordActivity.this.mContext, R.color.state_success));
                        break;
                    case 8:
                        holder.status.setText("\u63d0\u73b0\u5931\u8d25");
                        holder.status.setTextColor(ContextCompat.getColor(ExchangeRecordActivity.this.mContext, R.color.state_back));
                        break;
                    default:
                        holder.status.setText("\u5904\u7406\u4e2d");
                        holder.status.setTextColor(ContextCompat.getColor(ExchangeRecordActivity.this.mContext, R.color.state_deal));
                        break;
                }
            }
        };


        rwExchangeRecord.setTipsType("");
        rwExchangeRecord.setAdapter(recordAdapter);

        // Starts with page one; later pages are requested only through onLoadMore.
        mPresenter.loadFirstPage();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message, then shows it in a snackbar.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // Tells the list widget that loading further pages is on; onLoadMore requests the
        // next page when it is called.
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills topbar and rwExchangeRecord through ExchangeRecordActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    public void onLoadMore() {
        // Called by the list widget when more rows are wanted; the presenter is asked for the next
        // page.
        mPresenter.loadNextPage();
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from page one.
        mPresenter.loadFirstPage();

    }

    @Override
    public void showRecords(List<RecordResponse> list) {
        // setContent sets the list's rows to this list, while appendRecords below adds its rows
        // through appendData.
        rwExchangeRecord.setContent(list);
    }

    @Override
    public void appendRecords(List<RecordResponse> list) {
        rwExchangeRecord.appendData(list);
    }


    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }
}
