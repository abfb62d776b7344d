/*
 * Shows the user's experience records in a one-column list with a state view over it. initData
 * builds the adapter, requests the records, and flags a missing network. The presenter hands
 * results to showExperienceRecords, which passes them to the adapter. Network events switch the
 * state view and reload, and failed page loads set the same state as a lost network.
 */
package com.mh.movie.core.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jess.arms.utils.Preconditions;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerExperienceRecordComponent;
import com.mh.movie.core.di.module.ExperienceRecordModule;
import com.mh.movie.core.mvp.contract.ExperienceRecordContract;
import com.mh.movie.core.mvp.model.entity.response.ExperienceRecordResponse;
import com.mh.movie.core.mvp.presenter.ExperienceRecordPresenter;
import com.mh.movie.core.mvp.ui.adapter.ExperienceRecordAdapter;
import com.mh.movie.core.mvp.ui.utils.NetStateUtils;
import com.mh.movie.core.mvp.ui.utils.UIUtils;
import com.mh.movie.core.mvp.ui.widget.StateView;
import com.mh.movie.core.mvp.ui.widget.Topbar;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Title：ExperienceRecordActivity
 */
public class ExperienceRecordActivity extends BaseActivity<ExperienceRecordPresenter> implements ExperienceRecordContract.ExperienceRecordView{

    @BindView(R.id.topbar)
    Topbar topbar;

    /**
     * Created in initData and filled only through showExperienceRecords.
     */
    private ExperienceRecordAdapter experienceAdapter;
    @BindView(R.id.wrapper)
    RecyclerView wrapper;
    @BindView(R.id.ll_operator)
    LinearLayout llOperator;
    @BindView(R.id.sv_state)
    StateView svState;

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerExperienceRecordComponent
                .builder()
                .appComponent(appComponent)
                .experienceRecordModule(new ExperienceRecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the topbar right after the base onCreate.
        UIUtils.initTopbar(this,topbar,false);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_experience_record;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        experienceAdapter = new ExperienceRecordAdapter();
        // A span count of 1 gives a single column, the same as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,1);
        wrapper.setLayoutManager(layoutManager);
        wrapper.setAdapter(experienceAdapter);
        // The records are requested before the state view is bound and the network is checked. A
        // negative network state then sets state 1.
        mPresenter.loadExperienceRecords(false);
        svState.setBindView(llOperator);

        if (NetStateUtils.getNetWorkStates(mContext) < 0 ) {

            svState.setState(1);

        }
    }

    /**
     * Empty, so presenter loading calls have no visible effect here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Subscriber (tag = "CONNECTED_WHITHOUT_NET")
    public void noNectWork(String connect) {
        // Uses the same state as a failed page load.
        svState.setState(1);
    }

    @Subscriber (tag = "CONNECTED_MOBILE")
    public void mobileNectWork(String connect) {
        // Mobile data and Wi-Fi connections both reset the state to 3 and request the records
        // again, passing false as at start-up.
        svState.setState(3);
        mPresenter.loadExperienceRecords(false);
    }

    @Subscriber (tag = "CONNECT_WIFI")
    public void wifiNectWork(String connect) {
        svState.setState(3);
        mPresenter.loadExperienceRecords(false);
    }


    @Override
    public void showErrorMessage(boolean isPageLoaded, String errorMsg) {
        // Only page loads change the state view; errorMsg is not shown.
        if (isPageLoaded) {
            svState.setState(1);
        }

    }

    @Override
    public void showNetworkError(boolean isPageLoaded, Throwable throwable) {
        // Follows the same rule as showErrorMessage; the throwable is not shown.
        if (isPageLoaded) {
            svState.setState(1);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        // Throws on null, then shows the message in a snackbar.
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    @Override
    public void showExperienceRecords(List<ExperienceRecordResponse> responses) {
        // Hands the presenter's records to the adapter.
        experienceAdapter.setRecords(responses);
    }
}
