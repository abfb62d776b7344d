/*
 * Fetches the bank list through the model and hands it to the view. The injected fields are
 * dropped once the presenter is destroyed.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.SelectBankContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.BankResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SelectBankPresenter extends MHBasePresenter<SelectBankContract.SelectBankModel, SelectBankContract.SelectBankView> {

    @Inject
    public SelectBankPresenter(SelectBankContract.SelectBankModel model, SelectBankContract.SelectBankView view) {
        super(model, view);
    }

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Clears the injected references after the base teardown, so a request callback that arrives
     * later would find application and errorHandler null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadBanks() {
        // The anonymous TypeToken subclass keeps the full BaseResponse<List<BankResponse>> generic
        // type at runtime for the subscriber, while onSuccess receives only the inner list. The
        // final false takes the place where other presenters pass pullToRefresh.
        mModel.getBankList()
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<BankResponse>>(errorHandler, new TypeToken<BaseResponse<List<BankResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<BankResponse> bankResponses) {
                        mRootView.showBankList(bankResponses);
                    }
                });
    }
}
