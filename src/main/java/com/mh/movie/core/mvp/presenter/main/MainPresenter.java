/*
 * Presenter for the main screen that loads the exchange center, user messages, channel
 * configuration and key lookups. Each load makes one model call through the shared loading
 * transformer, with a ResponseSubscriber that parses the matching BaseResponse type. Exchange
 * center results do not reach the view. Instead, a non-empty commodity list is wrapped as
 * TableCommodity rows and handed to a DBFlow transaction on DbDatabase. Messages and channels go
 * straight to the view, and key lookups are parsed as a String.
 */
package com.mh.movie.core.mvp.presenter.main;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.main.MainContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.db.DbDatabase;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.ChannelResponse;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.UserMessageResponse;
import com.mh.movie.core.mvp.presenter.MHBasePresenter;
import com.raizlabs.android.dbflow.StringUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.b.a.e;
import com.raizlabs.android.dbflow.structure.b.a.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class MainPresenter extends MHBasePresenter<MainContract.MainApi, MainContract.MainView> {

    @Inject
    RxErrorHandler rxErrorHandler;

    @Inject
    Application application;

    @Inject
    ImageLoader imageLoader;

    @Inject
    AppManager appManager;

    @Inject
    public MainPresenter(MainContract.MainApi model, MainContract.MainView rootView) {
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

    public void loadExchangeCenter() {
        // On success the view is not updated; the payload only feeds the local save.
        mModel.getExchangeCenter().compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<ExchangeCenterResponse>(rxErrorHandler, new TypeToken<BaseResponse<ExchangeCenterResponse>>() {
                }.getType()) {
                    // Only a list with at least one item is saved; an empty list leaves the
                    // database alone.
                    @Override
                    public void onSuccess(ExchangeCenterResponse exchangeCenterResponse) {
                        //save to local database
                        if (exchangeCenterResponse.getCommodityInfoList().size() > 0)
                            saveCommodities(exchangeCenterResponse);

                    }
                });
    }

    /**
     * Wraps each commodity bean in a new TableCommodity through setData, keeping list order. It
     * then passes the list, together with BaseModel::save, into the DBFlow transaction chain on
     * DbDatabase.
     */
    public void saveCommodities(ExchangeCenterResponse exchangeCenterResponse) {

        // Declared final because the anonymous completion callback below reads it for logging.
        final List<TableCommodity> commodities = new ArrayList<>();

        for (ExchangeCenterResponse.CommodityInfoListBean item : exchangeCenterResponse.getCommodityInfoList()) {
            TableCommodity commodity = new TableCommodity();
            commodity.setData(item);
            commodities.add(commodity);
        }

        FlowManager.c(DbDatabase.class).a(
                new e.a_2<>(BaseModel::save).a(commodities).a()).a(new g.b_2() {
            // A save error is only logged under the FlowManager tag and printed; nothing reaches
            // the view.
            @Override
            public void onError(@NonNull g transaction, @NonNull Throwable error) {
                Log.e("FlowManager", "save TableCommodity error");
                error.printStackTrace();
            }
        }).a(new g.c() {
            // This callback builds a Select from TableCommodity, then logs the in-memory list
            // prepared above, not rows read back.
            @Override
            public void a(@NonNull g transaction) {

                new Select().from(TableCommodity.class).d();
                Log.e("list1", "list1" + commodities.toString());

            }
        }).a().b();

    }

    /**
     * lastTime goes into params only when it is non-empty, while queryFlag is always set. The
     * model call itself receives messageType and lastTime directly.
     */
    public void loadUserMessages(String lastTime, int messageType) {
        Map<String, Object> params = new HashMap<>();
        if (!StringUtils.isNullOrEmpty(lastTime)) {
            params.put("lastTime", "" + lastTime);
        }
        params.put("queryFlag", messageType);
        mModel.getUserMessages(messageType, lastTime)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<UserMessageResponse>(rxErrorHandler, new TypeToken<BaseResponse<UserMessageResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(UserMessageResponse userMessageResponse) {
                        // The whole response is forwarded to the view without checks.
                        mRootView.showUserMessages(userMessageResponse);
                    }
                });
    }

    public void loadChannels() {
        // Channel data comes from loadConfig and is passed whole to showChannels.
        mModel.loadConfig()
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<ChannelResponse>(rxErrorHandler, new TypeToken<BaseResponse<ChannelResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ChannelResponse channelResponse) {
                        mRootView.showChannels(channelResponse);
                    }
                });
    }

    public void loadByKeys(List<String> keyList) {
        // Uses a raw ResponseSubscriber with a String type token, so the payload arrives as Object
        // and is cast back to String in onSuccess.
        mModel.loadByIds(keyList)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber(rxErrorHandler, new TypeToken<String>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Object o) {
                        processResult((String) o);
                    }

                    public void processResult(String str) {
                    }
                });
    }
}
