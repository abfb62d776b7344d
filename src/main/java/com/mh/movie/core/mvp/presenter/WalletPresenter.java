/*
 * Loads the user's wallet balance and paged account records, and pushes the results to the wallet
 * view. refreshWallet fetches the first page, stores the returned money in the cached user info
 * from AppConfig, and restarts paging. loadMoreWallet then continues from the page field, which is
 * the only state kept between calls. Both requests report failures and errors to the view with the
 * same true flag. refreshWallet also sends three specific response codes to onWithdrawSuccess.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.WalletContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.WalletResponse;
import com.mh.movie.core.mvp.ui.AppConfig;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class WalletPresenter extends MHBasePresenter<WalletContract.WalletApi, WalletContract.WalletView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Next page for loadMoreWallet. It becomes 2 after refreshWallet gets any records and rises by
     * one for each non-empty later page.
     */
    private int page = 1;

    @Inject
    public WalletPresenter(WalletContract.WalletApi model, WalletContract.WalletView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    public void refreshWallet() {
        // Always fetches page 1 with 10 records, whatever the page field holds.
        mModel.getWalletRecords(1, 10)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<WalletResponse>(rxErrorHandler, new TypeToken<BaseResponse<WalletResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(WalletResponse response) {
                        // A null or empty record list leaves page as it was, but the balance and
                        // the view are still updated.
                        if (response.getAccountLogList() != null && response.getAccountLogList().size() > 0) {
                            page = 2;
                        }
                        // The cached user's money is set before the view gets the response, so
                        // anything that reads AppConfig's user info from setWalletInfo already
                        // sees the new balance.
                        AppConfig.getUserInfo().setMoney(response.getMoney());
                        mRootView.setWalletInfo(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Base failure handling runs first, then the view receives the message.
                        super.onFailure(msg);
                        mRootView.onLoadError(true, msg);
                    }

                    @Override
                    public void onCodeError(String code) {
                        super.onCodeError(code);
                        // Only these three codes call onWithdrawSuccess; every other code gets
                        // only the base handling.
                        if (code.equals("0021") ||
                                code.equals("0022") ||
                                code.equals("0023")){
                            mRootView.onWithdrawSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mRootView.onLoadThrowable(true, throwable);
                    }
                });
    }

    public void loadMoreWallet() {
        // Before any refresh that returned records, page is still 1, so this repeats page 1.
        // Example: after such a refresh page is 2, and two non-empty loads later it is 4.
        mModel.getWalletRecords(page, 10)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<WalletResponse>(rxErrorHandler, new TypeToken<BaseResponse<WalletResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(WalletResponse response) {
                        if (response.getAccountLogList() != null && response.getAccountLogList().size() > 0) {
                            // page grows only on a non-empty list, so an empty reply makes the
                            // next call retry the same page.
                            page++;
                        }
                        // The whole response goes to appendMoneyRecords. Unlike refreshWallet,
                        // this path does not update the cached money.
                        mRootView.appendMoneyRecords(response);
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        mRootView.onLoadError(true, msg);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mRootView.onLoadThrowable(true, throwable);
                    }
                });
    }
}
