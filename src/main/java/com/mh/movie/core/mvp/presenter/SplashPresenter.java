/*
 * Drives the splash-screen login and the background loads that follow it. On success, login stores
 * the returned user info, token, uid, URL map and promoter switch, marks the app logged in, and
 * hands the ads to the view. It then starts the history, exchange-center, user-task and
 * barrage-rule requests. On error or failure it runs restoreLoginState and then calls
 * onLoginFinished. Exchange-center items and user tasks are saved into DBFlow tables, and the
 * barrage rule decides whether random barrage data is requested again.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.SplashContract;
import com.mh.movie.core.mvp.model.db.DbDatabase;
import com.mh.movie.core.mvp.model.db.TableCommodity;
import com.mh.movie.core.mvp.model.db.TableTask;
import com.mh.movie.core.mvp.model.db.TableTask_Table;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.model.entity.request.LoginRequest;
import com.mh.movie.core.mvp.model.entity.response.AdListResponse;
import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.model.entity.response.LoginResponse;
import com.mh.movie.core.mvp.model.entity.response.NoticeResponse;
import com.mh.movie.core.mvp.model.entity.response.RandomBarrageMap;
import com.mh.movie.core.mvp.model.entity.response.RandomBarrageRule;
import com.mh.movie.core.mvp.model.entity.response.UserInfoResponse;
import com.mh.movie.core.mvp.model.entity.response.UserTaskResponse;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.DateUtils;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.XMLUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SplashPresenter extends MHBasePresenter<SplashContract.SplashModel, SplashContract.SplashView> {

    @Inject
    public SplashPresenter(SplashContract.SplashModel model, SplashContract.SplashView view) {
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
     * Clears the injected fields after the base teardown. Follow-up requests started by login that
     * complete afterwards would see application as null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void login(LoginRequest request, boolean pullToRefresh) {
        mModel.login(request)
                .compose(loadingTransformer(application, mRootView, pullToRefresh))
                .subscribe(new ResponseSubscriber<LoginResponse>(errorHandler, new TypeToken<BaseResponse<LoginResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        AppConfig.saveUserInfo(loginResponse.getUserInfo());
                        // Only user type 0 writes false under KEY_IS_LOGIN; restoreLoginState
                        // checks that same key on a failed login.
                        if (loginResponse.getUserInfo().getUserType() == 0) {
                            com.jess.arms.c.d.a(application.getBaseContext(), AppConfig.KEY_IS_LOGIN, false);
                        }
                        // The token comes from the user-info object while the uid comes from the
                        // top-level response. The JSON form of the user info and the uid also go
                        // under KEY_USER_INFO and KEY_UID, the keys restoreLoginState reads back.
                        AppConfig.saveToken(application.getBaseContext(), loginResponse.getUserInfo().getToken());
                        AppConfig.saveUid(application.getBaseContext(), loginResponse.getUid());
                        com.jess.arms.c.d.a(application, AppConfig.KEY_USER_INFO, XMLUtils.bean2Json(loginResponse.getUserInfo()));
                        com.jess.arms.c.d.a(application, AppConfig.KEY_UID, loginResponse.getUid());
                        AppConfig.saveUrlMap(loginResponse.getUrlMap());
                        // The promoter switch is kept in a static AppConfig field, so it is held
                        // only in memory for the life of the process.
                        AppConfig.showPartner = loginResponse.isPromoter_switch();
                        AppConfig.setLoggedIn(true);
                        // onSuccess never calls onLoginFinished; on success the view instead
                        // proceeds through onAdsLoaded with the uid, the ad list and the boot-ad
                        // switch.
                        mRootView.onAdsLoaded(loginResponse.getUid(), loginResponse.getAdsList(), loginResponse.isBootadSwitch());
                        // The four follow-up requests start one after another without waiting on
                        // each other, so their results can arrive in any order. All except
                        // updateHistory go through the loading transformer.
                        updateHistory();
                        loadExchangeCenter();
                        loadUserTasks();
                        loadBarrageRule();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the default error handling, a fixed toast is shown and the earlier
                        // login state is restored if present. onLoginFinished comes last so the
                        // view acts only once the stored state is settled.
                        super.onError(t);
                        T.showShort(application.getBaseContext(), "网络请求超时");
                        restoreLoginState();
                        mRootView.onLoginFinished();
                    }

                    @Override
                    public void onFailure(String failString) {
                        // Takes the same path as onError, but without the toast.
                        super.onFailure(failString);
                        restoreLoginState();
                        mRootView.onLoginFinished();
                    }
                });
    }

    /**
     * Reinstates user info, token and uid from the values a successful login wrote. It does this
     * only when the KEY_IS_LOGIN check passes; otherwise nothing changes.
     */
    private void restoreLoginState() {
        if (com.jess.arms.c.d.b(application, AppConfig.KEY_IS_LOGIN)) {
            UserInfoResponse userInfoResponse = parseUserInfo(com.jess.arms.c.d.a(application, AppConfig.KEY_USER_INFO));
            AppConfig.saveUserInfo(userInfoResponse);
            // The token is taken from the restored user-info object, so it is the token that was
            // inside the JSON saved at the last successful login.
            AppConfig.saveToken(application.getBaseContext(), userInfoResponse.getToken());
            AppConfig.saveUid(application.getBaseContext(), com.jess.arms.c.d.d(application, AppConfig.KEY_UID));
        }
    }

    /**
     * Parses the stored string with Gson as JSON, matching the XMLUtils.bean2Json output written
     * at login. Gson returns null for a null or empty string and throws JsonSyntaxException on
     * malformed input.
     */
    private UserInfoResponse parseUserInfo(String xmlUserInfo) {

        Gson gson = new Gson();
        UserInfoResponse info = gson.fromJson(xmlUserInfo, new TypeToken<UserInfoResponse>() {
        }.getType());
        return info;

    }

    private void loadUserTasks() {
        // The server's task list decides where taskMoney comes from. A non-empty list is saved and
        // read directly; an empty list falls back to the locally stored row with authId 7.
        mModel.getStartPage().compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<UserTaskResponse>(errorHandler, new TypeToken<BaseResponse<UserTaskResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(UserTaskResponse userTaskResponse) {
                        if (userTaskResponse.getList().size() > 0) {
                            saveUserTasks(userTaskResponse);
                        } else {
                            // Example: the server returns zero tasks and an earlier saved row with
                            // authId 7 has money 50, so taskMoney becomes 50. With no such row,
                            // taskMoney keeps its current value.
                            TableTask task = new com.raizlabs.android.dbflow.sql.language.Select().from(TableTask.class)
                                    .where(TableTask_Table.authId.eq(7))
                                    .querySingle();
                            if (task != null) {
                                AppConfig.taskMoney = task.money;
                            }
                        }
                    }
                });
    }

    private void saveUserTasks(UserTaskResponse userTaskResponse) {
        List<TableTask> list = new ArrayList<>();
        for (UserTaskResponse.ListBean bean : userTaskResponse.getList()) {
            TableTask task = new TableTask();
            task.setData(bean);
            list.add(task);
            // taskMoney is set inside the loop, before the rows are written, so it changes even if
            // the database write fails. If several entries carry authId 7, the last one wins.
            if (bean.getAuthId() == 7) {
                AppConfig.taskMoney = task.money;
            }
        }

        // The list is written with BaseModel::save through the chain started from FlowManager for
        // DbDatabase. The two lambdas only log, so neither failure nor success reaches the view.
        FlowManager.c(DbDatabase.class)
                .a(new com.raizlabs.android.dbflow.structure.b.a.e.a_2<TableTask>(BaseModel::save).a(list)
                        .a())
                .a((transaction, error) -> {
                    Log.e("FlowManager", "save TableCommodity error");
                    error.printStackTrace();
                })
                .a(transaction -> {
                    Log.e("save task", "save task success");
                }).a().b();
    }

    private void loadExchangeCenter() {
        // Commodities are saved only when the list is non-empty, so an empty exchange center
        // leaves previously saved rows as they are.
        mModel.getExchangeCenter().compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<ExchangeCenterResponse>(errorHandler, new TypeToken<BaseResponse<ExchangeCenterResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ExchangeCenterResponse exchangeCenterResponse) {
                        if (exchangeCenterResponse.getCommodityInfoList().size() > 0) {
                            saveCommodities(exchangeCenterResponse);
                        }
                    }
                });
    }

    /**
     * Turns each commodity entry into a TableCommodity row and writes the rows with
     * BaseModel::save, the same way saveUserTasks does.
     */
    public void saveCommodities(ExchangeCenterResponse exchangeCenterResponse) {
        List<TableCommodity> list = new ArrayList<>();
        for (ExchangeCenterResponse.CommodityInfoListBean bean : exchangeCenterResponse.getCommodityInfoList()) {
            TableCommodity commodity = new TableCommodity();
            commodity.setData(bean);
            list.add(commodity);
        }

        FlowManager.c(DbDatabase.class)
                .a(new com.raizlabs.android.dbflow.structure.b.a.e.a_2<TableCommodity>(BaseModel::save).a(list)
                        .a())
                .a((transaction, error) -> {
                    Log.e("FlowManager", "save TableCommodity error");
                    error.printStackTrace();
                })
                .a(transaction -> {
                    // The success callback builds a Select on TableCommodity, then logs the
                    // in-memory list that was saved rather than rows read back.
                    new com.raizlabs.android.dbflow.sql.language.Select().from(TableCommodity.class)
                            .d();
                    Log.e("list1", "list1" + list.toString());
                }).a().b();

    }

    public void loadAds() {
        mModel.getSplashAd().compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<AdListResponse>>(errorHandler, new TypeToken<BaseResponse<List<AdListResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<AdListResponse> adListResponseList) {
                        // The whole ad list is stored before preloading, including entries without
                        // a thumbnail; only thumbnail URLs that are neither null nor empty are
                        // preloaded.
                        AppConfig.saveAds(adListResponseList);
                        for (int i = 0; i < adListResponseList.size(); i++) {
                            if (!TextUtils.isEmpty(adListResponseList.get(i).getThumbnailUrl())) {
                                Log.e("querySysBootadList=", adListResponseList.get(i).getThumbnailUrl());
                                // Glide's preload fetches the image into its cache without a
                                // target, so a later load of the same URL can be served from
                                // there.
                                Glide.with(application.getBaseContext())
                                        .load(adListResponseList.get(i).getThumbnailUrl())
                                        .preload();
                            }

                        }

                    }
                });
    }

    /**
     * Refreshes history the same way the settings presenter does: a new HistoryRepository on each
     * call, subscribed on the io scheduler, bypassing the loading transformer and the view.
     */
    public void updateHistory() {
        // 更新本地的视频浏览记录
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application);
        HistoryRepository repository = new HistoryRepository(appComponent.c());
        repository.loadHistory()
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<List<HistoryAndCollectResponse>>(errorHandler, new TypeToken<BaseResponse<List<HistoryAndCollectResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HistoryAndCollectResponse> userFavoriteResponse) {
                        Log.e("update history:", userFavoriteResponse.toString());
                        PlayRecordStore.getPlayRecordStore().setPlayRecordList(userFavoriteResponse);
                    }
                });
    }

    public void loadNotice() {
        mModel.getNotice().compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<NoticeResponse>(errorHandler, new TypeToken<BaseResponse<NoticeResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(NoticeResponse noticeResponse) {
                        // A null payload stops here without touching the view or the stored date.
                        if (noticeResponse == null) {
                            return;
                        }

                        // Ejection mode 1 shows the notice on every load; any other mode shows it
                        // once per formatted notice date. Example: if the formatted time equals
                        // the date under KEY_NOTICE_DATE, nothing is shown; otherwise the new date
                        // is written first and then the notice is shown.
                        if (noticeResponse.getEjectionMode() == 1) {
                            mRootView.onNoticeLoaded(noticeResponse);
                        } else {
                            String oldDate = com.jess.arms.c.d.a(application, AppConfig.KEY_NOTICE_DATE);
                            if (!DateUtils.longFormatDate(noticeResponse.getTime()).equals(oldDate)) {
                                com.jess.arms.c.d.a(application, AppConfig.KEY_NOTICE_DATE, DateUtils.longFormatDate(noticeResponse.getTime()));
                                mRootView.onNoticeLoaded(noticeResponse);
                            }
                        }
                    }

                    // This empty override does not call super, so the base onFailure handling
                    // never runs for notice requests.
                    @Override
                    public void onFailure(String failString) {
                    }
                });
    }

    private void loadRandomBarrage(boolean pullToRefresh) {
        // The response is only logged under the Timber tag TTT: nothing is stored or passed to the
        // view, and onCodeError just forwards to the base class.
        mModel.getRandomBarrage(pullToRefresh).compose(loadingTransformer(application, mRootView,
                false))
                .subscribe(new ResponseSubscriber<RandomBarrageMap>(errorHandler, new
                        TypeToken<BaseResponse<RandomBarrageMap>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(RandomBarrageMap randomBarrageMap) {
                        timber.log.Timber.tag("TTT")
                                .d("queryRandomBarrage:" + randomBarrageMap.toString());
                    }

                    @Override
                    public void onCodeError(String msg) {
                        super.onCodeError(msg);
                    }
                });
    }

    private void loadBarrageRule() {
        // Decides whether to request random barrage data again, by comparing the rule's update
        // time with the value held under "sp_random_barrage_update_time".
        mModel.getBarrageRule(true).compose(loadingTransformer(application, mRootView,
                false))
                .subscribe(new ResponseSubscriber<RandomBarrageRule>(errorHandler, new
                        TypeToken<BaseResponse<RandomBarrageRule>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(RandomBarrageRule rule) {
                        // A null rule still triggers a barrage request.
                        if (rule == null) {
                            loadRandomBarrage(true);
                            return;
                        }

                        long updateTime = com.jess.arms.c.d.d(application,
                                "sp_random_barrage_update_time");
                        // Example: the stored value is -1 and the rule has 120, so barrage data is
                        // requested and 120 is written under the key.
                        if (updateTime < 0) {
                            loadRandomBarrage(true);
                            com.jess.arms.c.d.a((Context) application, "sp_random_barrage_update_time", (long) rule.getUpdateTime());
                            return;
                        }

                        // Example: stored 100 with rule 120 triggers a request, and stored 120
                        // with rule 120 does nothing. This branch writes no new time; only the
                        // negative branch above does.
                        if (updateTime != rule.getUpdateTime()) {
                            loadRandomBarrage(true);
                        }
                    }
                });
    }
}
