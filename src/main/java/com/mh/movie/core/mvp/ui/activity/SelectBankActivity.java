/*
 * Shows a bank picker. The presenter loads banks grouped by name, and showBankList flattens the
 * groups into one adapter list while recording where each group starts. Those start positions
 * drive both the group titles drawn by TitleItemDecoration and the letters of the SideBar.
 * Scrolling changes the title, which onTitleChanged mirrors as the side bar's selection, and
 * touching a letter scrolls to that group's first bank. Tapping a bank returns it under the extra
 * "select_bank" with RESULT_OK and closes the screen. The adapter and decoration must be set up
 * before loadBanks runs, because showBankList writes into both.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerSelectBankComponent;
import com.mh.movie.core.di.module.SelectBankModule;
import com.mh.movie.core.mvp.contract.SelectBankContract;
import com.mh.movie.core.mvp.model.entity.response.BankResponse;
import com.mh.movie.core.mvp.presenter.SelectBankPresenter;
import com.mh.movie.core.mvp.ui.adapter.ListAdapter;
import com.mh.movie.core.mvp.ui.holder.BankHolder;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.SideBar;
import com.mh.movie.core.mvp.ui.widget.Topbar;
import com.mh.movie.core.mvp.ui.widget.recylerview.TitleItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBankActivity extends BaseActivity<SelectBankPresenter> implements SelectBankContract.SelectBankView, TitleItemDecoration.OnTitleChangeListener {

    @BindView(R.id.topbar)
    Topbar topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.sidrbar)
    SideBar sidrbar;
    TitleItemDecoration itemDecoration;
    ListAdapter adapter;

    // adapter position of the first bank of each group -> group name
    Map<Integer, String> groupIndexMap;
    /**
     * Group names in first-seen order; an index into this list is that group's side bar position,
     * which onTitleChanged relies on.
     */
    List<String> groupNames;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSelectBankComponent.builder()
                .appComponent(appComponent)
                .selectBankModule(new SelectBankModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_bank;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initViews();
        initRecycler();
    }
    private void initViews() {

        UIUtils.setImmersiveStatusBar(this, true, ContextCompat.getColor(mContext, R.color.white));
        topbar.setLeftBarClickListener(v -> onBackPressed());
    }

    private void initRecycler(){

        rv.setLayoutManager(new LinearLayoutManager((mContext)));
        // Rows are BankListBean objects, so each holder's click callback receives an adapter
        // position that indexes the same list that setData filled.
        adapter = new ListAdapter() {

            @Override
            protected void onBindItem(RecyclerView.ViewHolder holder, Object data) {

                bindBankHolder((BankHolder) holder, (BankResponse.BankListBean)data);
            }

            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent) {

                return newBankHolder(parent);
            }

            public BankHolder newBankHolder(ViewGroup parent){

                return new BankHolder(parent, R.layout.item_bank, position -> {

                    Intent intent = new Intent();
                    // The bean is put into the intent as Serializable, so the caller reads it back
                    // from the result intent under the key select_bank.
                    intent.putExtra("select_bank", (Serializable)dataList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }

            protected void bindBankHolder(BankHolder holder, BankResponse.BankListBean data){

                holder.tvName.setText(data.getBankName());
            }
        };

        rv.setAdapter(adapter);
        itemDecoration = new TitleItemDecoration(this, 0,0,0);
        itemDecoration.setOnTitleChangeListener(this);
        // Converts 20dp to pixels for the current screen; at a density of 3 this gives 60 px.
        itemDecoration.setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,20,getResources().getDisplayMetrics()));
        rv.addItemDecoration(itemDecoration);

        // Highlights the first side bar entry before any data arrives; onTitleChanged moves the
        // highlight later.
        sidrbar.setChoose(0);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                // Letters with no matching group in the loaded data are ignored, so only groups
                // that exist cause a scroll.
                if (groupIndexMap.containsValue(s)) {
                    UIUtils.MoveToPosition((LinearLayoutManager) rv.getLayoutManager(), findGroupPosition(s));
                }
            }
        });

        // Requested last, after the adapter and decoration exist, because the result arrives in
        // showBankList, which uses both.
        mPresenter.loadBanks();
    }

    /**
     * Searches the map entries linearly for the key whose value equals groupName. It returns that
     * group's first adapter position, or -1 if nothing matches; with the map {0:A, 2:B}, B gives
     * 2.
     */
    public int findGroupPosition(String groupName) {

        for (Integer key : groupIndexMap.keySet()) {
            if (groupIndexMap.get(key).equals(groupName)) {
                return key;
            }
        }

        return -1;
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean g_() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onTitleChanged(String groupName) {

        // A title not found among the group names gives -1 and leaves the side bar selection
        // unchanged.
        int position = groupNames.indexOf(groupName);
        if(position >= 0)sidrbar.setChoose(position);
    }

    @Override
    public void showBankList(List<BankResponse> list) {

        // position counts every bank added so far, so it always equals the adapter index of the
        // bank being added.
        int position = 0;
        List<BankResponse.BankListBean> allList = new ArrayList<>();
        groupIndexMap = new HashMap<>();
        groupNames = new ArrayList<>();
        for(BankResponse response : list) {
            for (BankResponse.BankListBean bankListBean : response.getBankList()) {

                // Only the first bank seen for a group name records a start. A group with an empty
                // bank list gets no entry, and a name repeated in a later response adds no second
                // title. Groups A=[b1,b2] and B=[b3] give the map {0:A, 2:B}, the names [A,B] and
                // the list [b1,b2,b3].
                if (!groupIndexMap.containsValue(response.getGroupName())) {

                    groupIndexMap.put(position, response.getGroupName());
                    groupNames.add(response.getGroupName());
                }

                position++;
                allList.add(bankListBean);
            }
        }
        // The side bar, adapter and decoration are all filled from the same pass, which keeps the
        // letters, rows and titles in step.
        sidrbar.setDataList(groupNames);
        adapter.setData(allList);
        itemDecoration.setTitleMap(groupIndexMap);
    }
}
