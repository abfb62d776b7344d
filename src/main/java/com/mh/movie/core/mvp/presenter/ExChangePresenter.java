/*
 * Loads the exchange center, caches its commodity list in the local database, and redeems items.
 * Along the way it keeps the app-wide user info in AppConfig in step with each server answer.
 * loadExchangeCenter updates the coin balance and saves the commodities. exchangeCoins raises the
 * cache counters for the redeemed id and stores that id in exchangeType. Once a save succeeds,
 * saveCommodities posts exchangeType on the EventBus tag "money", so the value sent is the id of
 * the last successful exchange, or 0 if none has succeeded yet.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.ExChangeContract;
import com.mh.movie.core.mvp.model.db.DbDatabase;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

public class ExChangePresenter extends MHBasePresenter<ExChangeContract.ExChangeModel, ExChangeContract.ExChangeView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * The id of the last item redeemed successfully, read by the save callback in saveCommodities.
     */
    private int exchangeType;

    @Inject
    public ExChangePresenter(ExChangeContract.ExChangeModel model, ExChangeContract.ExChangeView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadExchangeCenter(boolean showLoading) {
        // The caller's showLoading goes to loadingTransformer, while the other requests in this
        // class pass false.
        mModel.getExchangeCenter()
                .compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<ExchangeCenterResponse>(errorHandler, new TypeToken<BaseResponse<ExchangeCenterResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ExchangeCenterResponse response) {
                        // Commodities are written only for a non-null, non-empty list. The money
                        // and view updates below run either way.
                        if (response.getCommodityInfoList() != null && response.getCommodityInfoList().size() > 0) {
                            saveCommodities(response);
                        }
                        // Money is stored before showExchangeCenter, so the view sees the new
                        // balance if it reads AppConfig.
                        AppConfig.getUserInfo().setMoney(response.getMoney());
                        mRootView.showExchangeCenter(response);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        mRootView.showErrorMessage(true, message);
                    }

                    @Override
                    public void onCodeError(String code) {
                        super.onCodeError(code);
                        // These three codes close the page. Any other code goes only to the parent
                        // handler.
                        if (code.equals("0021") || code.equals("0022") || code.equals("0023")) {
                            mRootView.exitPage();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Transport errors go to showNetworkError, and server failures go to
                        // showErrorMessage.
                        mRootView.showNetworkError(true, t);
                    }
                });
    }

    public void saveCommodities(ExchangeCenterResponse response) {
        // Builds one TableCommodity per bean, in list order, each holding its bean through
        // setData.
        List<TableCommodity> tableCommodities = new ArrayList<>();
        for (ExchangeCenterResponse.CommodityInfoListBean bean :
                response.getCommodityInfoList()) {
            TableCommodity tableCommodity = new TableCommodity();
            tableCommodity.setData(bean);
            tableCommodities.add(tableCommodity);
        }
        // The list is saved with BaseModel::save as the per-item action. The first lambda logs and
        // prints the error; the second posts exchangeType under "money" after a successful save.
        FlowManager.c(DbDatabase.class).a(new com.raizlabs.android.dbflow.structure.b.a.e.a_2<TableCommodity>(BaseModel::save).a(tableCommodities).a()).a((tx, error) -> {
            Log.e("FlowManager", "save TableCommodity error");
            error.printStackTrace();
        }).a(tx -> {
            //保存成功后发送消息更新金币
            EventBus.getDefault().post(exchangeType, "money");
        }).a().b();
    }

    public void exchangeCoins(int id) {
        mModel.exchange(id).compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler, new TypeToken<BaseResponse<Integer>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Integer integer) {
                        // The view hears of success before the counters are updated.
                        mRootView.showExchangeResult(true,"success");
                        exchangeType = id;
                        int canCacheCount = AppConfig.getUserInfo().getCanCacheNum();
                        int restCacheNum = AppConfig.getUserInfo().getRestCacheNum();
                        // Id 3 adds 3 and id 4 adds 10 to both counters; other ids change neither.
                        // Example: canCacheNum 5 and restCacheNum 2 become 15 and 12 after id 4.
                        switch (exchangeType) {
                            case 3:
                                canCacheCount += 3;
                                AppConfig.getUserInfo().setCanCacheNum(canCacheCount);
                                restCacheNum += 3;
                                AppConfig.getUserInfo().setRestCacheNum(restCacheNum);
                                break;
                            case 4:
                                canCacheCount += 10;
                                AppConfig.getUserInfo().setCanCacheNum(canCacheCount);
                                restCacheNum += 10;
                                AppConfig.getUserInfo().setRestCacheNum(restCacheNum);
                                break;
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        mRootView.showExchangeResult(false, message);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Errors report failure with the Throwable's message, the same way the
                        // failure branch above reports the server message.
                        mRootView.showExchangeResult(false, t.getMessage());
                    }
                });
    }

    public void loadUserInfo() {
        // Fetches user info and passes it to showUserInfo unchanged. Unlike loadExchangeCenter, it
        // does not write to AppConfig.
        mModel.getUserInfo()
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<UserInfoResponse>(errorHandler, new TypeToken<BaseResponse<UserInfoResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(UserInfoResponse userInfoResponse) {
                        mRootView.showUserInfo(userInfoResponse);
                    }
                });
    }
}
