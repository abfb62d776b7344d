/*
 * Loads pages of users into an injected list and RecyclerView adapter, starting with a refresh
 * once the observed lifecycle reaches ON_CREATE. fetchUsers runs the model call on the io
 * scheduler and retries it up to three times, two seconds apart. Around the call it shows and
 * hides either the refresh indicator or the load-more indicator, and it binds the subscription to
 * the view's lifecycle. Results are merged into the shared users list, and page then holds the id
 * of the last user received as the key for the next request.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v7.widget.RecyclerView;

import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.movie.core.mvp.contract.UserContract;
import com.mh.movie.core.mvp.contract.UserContract.UserView;
import com.mh.movie.core.mvp.model.entity.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserPresenter extends BasePresenter<UserContract.Model, UserView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    AppManager appManager;
    @Inject
    Application application;
    @Inject
    List<User> users;
    @Inject
    RecyclerView.Adapter adapter;
    private int listSize;
    private int page = 1;
    private boolean firstLoad = true;

    @Inject
    public UserPresenter(UserContract.Model model, UserView view) {
        super(model, view);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        this.loadUsers(true);
    }

    public void loadUsers(boolean pullToRefresh) {
        this.fetchUsers(pullToRefresh);
    }

    private void fetchUsers(final boolean pullToRefresh) {
        // A refresh restarts from key 1; load-more keeps the key left by the last non-empty
        // response.
        if (pullToRefresh) this.page = 1;
        boolean pullToRefreshUsers = pullToRefresh;
        // Only the very first refresh sends false as the model's second argument; every later
        // refresh sends true, and load-more always sends false.
        if (pullToRefresh && this.firstLoad) {
            pullToRefreshUsers = false;
            this.firstLoad = false;
        }

        this.mModel.getUserList(this.page, pullToRefreshUsers)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // This runs on the main thread because of the subscribeOn(mainThread) that
                    // follows it in the chain, while the model call itself stays on the earlier io
                    // scheduler.
                    if (pullToRefresh) this.mRootView.showLoading();
                    else this.mRootView.showLoadMore();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (pullToRefresh) this.mRootView.hideLoading();
                    else this.mRootView.hideLoadMore();
                }).compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(this.mRootView))
                .subscribe(new ErrorHandleSubscriber<List<User>>(this.errorHandler) {
                    @Override
                    public void onNext(List<User> users) {
                        this.addUsers(users);
                    }

                    public void addUsers(List<User> userList) {
                        // The last user's id becomes the next page key; an empty list keeps the
                        // current key.
                        if (!userList.isEmpty()) {
                            UserPresenter.this.page = userList.get(userList.size() - 1).getId();
                        }
                        if (pullToRefresh) {
                            UserPresenter.this.users.clear();
                        }

                        // The old size is taken before addAll so the insert notification starts at
                        // the first new row: 20 existing users plus 10 received gives start 20 and
                        // count 10.
                        UserPresenter.this.listSize = UserPresenter.this.users.size();
                        UserPresenter.this.users.addAll(userList);
                        if (pullToRefresh) {
                            UserPresenter.this.adapter.notifyDataSetChanged();
                        } else {
                            UserPresenter.this.adapter.notifyItemRangeInserted(UserPresenter.this.listSize, userList.size());
                        }

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
        this.users = null;
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
