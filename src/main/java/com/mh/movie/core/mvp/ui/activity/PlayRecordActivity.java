/*
 * Shows the user's play-record list with multi-select deletion, built on the shared list activity
 * base. initData hands one PlayRecordAdapter to both the base class and the RecyclerWrapper, then
 * asks the presenter for records, which come back through showRecords, deleteRecords and the
 * onRequestError overloads. The StateView overlay over rlContent is switched by a network check at
 * start-up and by event-bus network messages, and each reconnect message triggers a fresh load.
 * Deletion starts in deleteSelected, goes through the presenter and comes back in deleteRecords.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerPlayRecordComponent;
import com.mh.movie.core.di.module.PlayRecordModule;
import com.mh.movie.core.mvp.contract.RecordContract;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.presenter.PlayRecordPresenter;
import com.mh.movie.core.mvp.ui.adapter.PlayRecordAdapter;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.LoadMoreWrapper;
import com.mh.movie.core.mvp.ui.widget.RecyclerWrapper;
import com.mh.movie.core.mvp.ui.widget.StateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.Subscriber;

public class PlayRecordActivity extends BaseListActivity<PlayRecordPresenter,HistoryAndCollectResponse>
        implements RecordContract.PlayRecordView, LoadMoreWrapper.OnLoadNextPageListener, RecyclerWrapper.OnLoadNextPageListener {

    /**
     * One instance is shared by setListAdapter and the wrapper, so selection and display work on
     * the same adapter; it stays null until initData runs.
     */
    private PlayRecordAdapter adapter;

    @BindView(R.id.load_more)
    RecyclerWrapper<HistoryAndCollectResponse> lmWrapper;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.sv_state)
    StateView svState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        UIUtils.initTopbar(this,topbar,false);
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Passes this activity as the view to PlayRecordModule; inject supplies the mPresenter
        // that initData and the network handlers call.
        DaggerPlayRecordComponent.builder().appComponent(appComponent)
                .playRecordModule(new PlayRecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_play_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        adapter = new PlayRecordAdapter();
        adapter.setMode(1);
        setListAdapter(adapter);
        lmWrapper.setTipsType("playRecord");
        lmWrapper.setAdapter(adapter);
        lmWrapper.setNoDataShow(false);
        lmWrapper.setOnLoadNextPage(this);
        mPresenter.loadPlayRecords(false);
        // Ties svState to rlContent before any of the setState calls below or in the event
        // handlers.
        svState.setBindView(rlContent);
        // A negative network state puts the overlay into state 1 at once. That is the same state
        // used by local request errors and the no-network event, and the load request above has
        // already gone out.
        if (NetStateUtils.getNetWorkStates(mContext) < 0) {
            svState.setState(1);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // The @NonNull annotation is only a hint, so a null message still throws here.
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void onLoadMore() {
        // Appends an empty page, so a load-more gesture adds no rows and makes no presenter
        // request.
        lmWrapper.appendData(new ArrayList<>());
    }

    @Override
    public void onRefresh() {
        // Repeats the initial request with the same false argument.
        mPresenter.loadPlayRecords(false);
    }


    @Override
    public void showRecords(List<HistoryAndCollectResponse> playRecordList) {
        // Replaces the wrapper's content with the full list handed over by the presenter instead
        // of appending to it.
        lmWrapper.setContent(playRecordList);
    }

    @Override
    public void deleteRecords(List<HistoryAndCollectResponse> deleteIds) {
        // Selection is cleared first, then the records are dropped from PlayRecordStore, and the
        // wrapper falls back to its empty view if nothing is left.
        adapter.clearSelection();
        PlayRecordStore.getPlayRecordStore().deletePlayRecordList(deleteIds);
        lmWrapper.showEmptyIfNoData();
    }

    @Override
    public void onRequestError(boolean isLocal, String message) {

        // Only failures flagged as local switch the overlay to state 1; other failures leave the
        // current view in place, and the Throwable overload below does the same.
        if (isLocal) {
            svState.setState(1);
        }
    }

    @Override
    public void onRequestError(boolean isLocal, Throwable e) {
        if (isLocal) {
            svState.setState(1);
        }
    }

    @Subscriber(tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String msg) {
        svState.setState(1);
    }

    @Subscriber(tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String msg) {
        // Mobile and Wi-Fi connection events both clear the overlay to state 3 and reload, so
        // records missed while offline show up; the message text is ignored.
        svState.setState(3);
        mPresenter.loadPlayRecords(false);
    }

    @Subscriber(tag = "CONNECT_WIFI")
    public void wifiNectWork(String msg) {
        svState.setState(3);
        mPresenter.loadPlayRecords(false);
    }

    @Override
    protected void deleteSelected(Set<Map.Entry<Integer, HistoryAndCollectResponse>> items) {
        // Builds two parallel lists in the set's iteration order: ids for the delete request and
        // the full objects for store removal in deleteRecords. For example, selecting records with
        // ids 7 and 9 gives ids [7, 9] and deleteIds holding both objects; the Integer map keys
        // are not used.
        List<Long> ids = new ArrayList<>();
        List<HistoryAndCollectResponse> deleteIds = new ArrayList<>();
        for (Map.Entry<Integer, HistoryAndCollectResponse> item:items) {
            ids.add(item.getValue().getId());
            deleteIds.add(item.getValue());
        }
        mPresenter.deletePlayRecords(ids,deleteIds,false);
    }
}
