/*
 * Lists the user's collected items in a paging wrapper and lets selected ones be deleted. initData
 * sets up the adapter and wrapper and asks the presenter for the first load. The presenter answers
 * through showContent, showEmpty and the load callbacks, and the wrapper asks for more through
 * this class as its next-page listener. Network events from the event bus reset the state view and
 * reload. finishRefresh clears the selection before reloading from the start. Deletion turns the
 * base list's selection into item ids for the presenter.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.di.component.AppComponent;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerCollectionComponent;
import com.mh.movie.core.di.module.CollectionModule;
import com.mh.movie.core.mvp.contract.CollectionContract;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.presenter.CollectionPresenter;
import com.mh.movie.core.mvp.ui.adapter.PlayRecordAdapter;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.StateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.Subscriber;

public class CollectionActivity extends BaseListActivity<CollectionPresenter, HistoryAndCollectResponse> implements CollectionContract.CollectionView, LoadMoreWrapper.OnLoadNextPageListener {

    @BindView(R.id.lm_wrapper)
    LoadMoreWrapper<HistoryAndCollectResponse> lmWrapper;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.sv_state)
    StateView svState;
    private PlayRecordAdapter playRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        UIUtils.initTopbar(this, topbar, false);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCollectionComponent.builder().appComponent(appComponent).collectionModule(new CollectionModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_collection;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        playRecordAdapter = new PlayRecordAdapter();
        // Mode 2 is the value this screen passes to the shared PlayRecordAdapter. The same adapter
        // goes both to the base list through setListAdapter and to the wrapper, so both act on one
        // data set.
        playRecordAdapter.setMode(2);
        setListAdapter(playRecordAdapter);
        lmWrapper.setTipsType("collection");
        lmWrapper.setNoDataShow(false);
        lmWrapper.setAdapter(playRecordAdapter);
        lmWrapper.setOnLoadNextPage(this);
        // False is the flag every load and delete call in this class passes.
        mPresenter.loadCollections(false);
        svState.setBindView(rlContent);
    }

    @Override
    public void onLoadSuccess(boolean isFresh, String errMsg) {
        // Only a fresh load changes the state view, setting state 1 just as noNectWork does. A
        // next-page result leaves it alone.
        if (isFresh) {
            svState.setState(1);
        }
    }

    @Override
    public void onLoadError(boolean isFresh, Throwable thr) {
        // A failed fresh load sets the same state as a successful one, and paging errors change
        // nothing here.
        if (isFresh) {
            svState.setState(1);
        }
    }

    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String action) {
        svState.setState(1);

    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String action) {
        // Moves the state view to 3 and reloads. handleNetWork subscribes to the same tag and also
        // reloads.
        svState.setState(3);
        mPresenter.loadCollections(false);
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String action) {
        // Same as mobileNectWork but for the Wi-Fi tag, which handleWifiNetWork also subscribes
        // to.
        svState.setState(3);
        mPresenter.loadCollections(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showEmpty() {
        // No items are added, and what the wrapper already holds is not replaced.
        lmWrapper.appendData(new ArrayList<>());
    }

    @Override
    public void showContent(List<HistoryAndCollectResponse> t) {
        lmWrapper.setContent(t);

    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void handleNetWork(String action) {
        mPresenter.loadCollections(false);
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void handleWifiNetWork(String action) {
        mPresenter.loadCollections(false);
    }


    @Override
    public void finishRefresh() {
        // The selection is cleared before the wrapper resets, so no earlier choice carries into
        // the reloaded list. The first load is then requested again.
        playRecordAdapter.clearSelection();
        lmWrapper.refresh();
        mPresenter.loadCollections(false);
    }

    @Override
    protected void deleteSelected(Set<Map.Entry<Integer, HistoryAndCollectResponse>> selectedItems) {
        // Only each entry's item id is kept, and the Integer keys are ignored. For entries 3 to id
        // 42 and 7 to id 57, the presenter gets [42, 57], in the set's iteration order.
        List<Long> selectedIds = new ArrayList<>();
        for (Map.Entry<Integer, HistoryAndCollectResponse> item : selectedItems) {
            selectedIds.add(item.getValue().getId());
        }
        mPresenter.deleteCollections(selectedIds, false);
    }
}
