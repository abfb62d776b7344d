/*
 * Lists users in a RecyclerView with pull-to-refresh and paging, using a layout manager and
 * adapter supplied by injection. initData configures the list, sets the adapter and builds the
 * Paginate helper. A pull calls loadUsers(true), and Paginate's load-more callback calls
 * loadUsers(false). The presenter drives the swipe spinner through show/hideLoading and the
 * isLoadingMore flag through show/hideLoadMore. Paginate reads that flag through isLoading.
 */
package com.mh.movie.core.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.mh.movie.core.R;
import com.mh.movie.core.di.component.DaggerUserComponent;
import com.mh.movie.core.di.module.UserModule;
import com.mh.movie.core.mvp.contract.UserContract;
import com.mh.movie.core.mvp.presenter.UserPresenter;
import com.paginate.Paginate;
import com.tbruyelle.rxpermissions2.RxPermissions;

import javax.inject.Inject;

import timber.log.Timber;

public class UserActivity extends BaseActivity<UserPresenter> implements SwipeRefreshLayout.OnRefreshListener, UserContract.UserView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject
    RxPermissions rxPermissions;
    @Inject
    RecyclerView.LayoutManager layoutManager;
    @Inject
    RecyclerView.Adapter adapter;

    private Paginate paginate;
    /**
     * Set and cleared only through showLoadMore and hideLoadMore; Paginate reads it through
     * isLoading.
     */
    private boolean isLoadingMore; //加载更多标记

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        initViews();
        // The adapter is attached after initViews has given the RecyclerView its layout manager.
        mRecyclerView.setAdapter(adapter);
        initPaginate();
    }

    @Override
    public void onRefresh() {
        mPresenter.loadUsers(true);
    }

    private void initViews() {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        ArmsUtils.configRecyclerView(mRecyclerView, layoutManager);
    }

    @Override
    public void showLoading() {
        Timber.tag(TAG).i("showLoading");
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        Timber.tag(TAG).i("hideLoading");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoadMore() {
        isLoadingMore = true;
    }

    @Override
    public void hideLoadMore() {

        isLoadingMore = false;
    }

    private void initPaginate() {

        // The null check makes any later call a no-op, so only one Paginate is ever attached.
        if (paginate == null) {
            Paginate.Callbacks callbacks = new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    mPresenter.loadUsers(false);
                }

                @Override
                public boolean isLoading() {
                    return isLoadingMore;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return false;
                }
            };
            // With a trigger threshold of 0, loading starts only when the very last item is
            // reached. Paginate is then told straight away that there is no more data to load.
            paginate = Paginate.with(mRecyclerView, callbacks)
                    .setLoadingTriggerThreshold(0)
                    .build();
            paginate.setHasMoreDataToLoad(false);
        }
    }


    @Override
    protected void onDestroy() {
        // Holders are released while the RecyclerView is still referenced, before the base
        // teardown runs; the injected and paging references are then dropped.
        DefaultAdapter.releaseAllHolder(mRecyclerView);
        super.onDestroy();
        this.rxPermissions = null;
        this.paginate = null;
    }

    @Override
    public Activity getActivity() {
        // Hands the activity itself to contract callers that need an Activity.
        return this;
    }
}
