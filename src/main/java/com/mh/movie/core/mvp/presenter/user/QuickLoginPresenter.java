/*
 * Handles captcha login: it sends the captcha, logs in through one of two endpoints, and then
 * pulls the watch history. Both login paths parse a MyPageResponse and store its user detail
 * through AppConfig and the framework store. They then notify the view and call syncPlayHistory,
 * which replaces the in-memory play records with the server list. Failure and error callbacks tell
 * the view that the step failed, so it can re-enable its controls.
 */
package com.mh.movie.core.mvp.presenter.user;

import android.app.Application;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.user.LoginContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.model.entity.request.AccountCommonRequest;
import com.mh.movie.core.mvp.model.entity.request.CaptchaRequest;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import com.mh.movie.core.mvp.model.entity.response.MyPageResponse;
import com.mh.movie.core.mvp.presenter.MHBasePresenter;
import com.mh.movie.core.mvp.ui.AppConfig;
import com.mh.movie.core.mvp.ui.utils.T;
import com.mh.movie.core.mvp.ui.utils.XMLUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class QuickLoginPresenter extends MHBasePresenter<LoginContract.LoginModel, LoginContract.LoginView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public QuickLoginPresenter(LoginContract.LoginModel model, LoginContract.LoginView rootView) {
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

    /**
     * The loading indicator setting is fixed here and does not follow showLoading. The failure
     * overrides skip super, so only the view's captcha-failed callback runs.
     */
    public void requestCaptcha(CaptchaRequest captchaRequest, boolean showLoading) {
        mModel.sendCaptcha(captchaRequest).compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<Integer>(errorHandler,
                        new TypeToken<BaseResponse<Integer>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(Integer data) {
                        // The toast is shown before the view is told, so the confirmation appears
                        // even if the view then changes screen.
                        T.showShort(application.getBaseContext(), "验证码已发送");
                        mRootView.onCaptchaSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        mRootView.onCaptchaFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.onCaptchaFailed();
                    }
                });
    }

    public void login(AccountCommonRequest request, boolean showLoading) {
        // Unlike requestCaptcha, this passes showLoading through to the transformer.
        mModel.quickLogin(request).compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<MyPageResponse>(errorHandler,
                        new TypeToken<BaseResponse<MyPageResponse>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(MyPageResponse data) {
                        T.showShort(application.getBaseContext(), "登录成功");
                        //将登陆状态信息保存起来
                        AppConfig.saveUserInfo(data.getUserDetail());
                        AppConfig.saveToken(application.getBaseContext(), data.getUserDetail().getToken());
                        AppConfig.saveUid(application.getBaseContext(), data.getUserDetail().getUserId());
                        com.jess.arms.c.d.a(application, AppConfig.KEY_USER_INFO, XMLUtils.bean2Json(data.getUserDetail()));
                        com.jess.arms.c.d.a(application, AppConfig.KEY_USER_ID, data.getUserDetail().getUserId());
                        // The view receives the whole profile here, while loginAlternative passes
                        // only the user id.
                        mRootView.onLoginSuccessWithProfile(data, data.getUserDetail().getUserId());
                        syncPlayHistory();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // super keeps the base subscriber's handling of the failure message before
                        // the view is told that login failed.
                        super.onFailure(errorMsg);
                        mRootView.onLoginFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onLoginFailed();
                    }
                });
    }

    /**
     * Stores the same data as login but uses the model's alternative endpoint. On success it calls
     * the view's plain onLoginSuccess.
     */
    public void loginAlternative(AccountCommonRequest request, boolean showLoading) {
        mModel.loginAlternative(request).compose(loadingTransformer(application, mRootView, showLoading))
                .subscribe(new ResponseSubscriber<MyPageResponse>(errorHandler,
                        new TypeToken<BaseResponse<MyPageResponse>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(MyPageResponse data) {
                        T.showShort(application.getBaseContext(), "登陆成功");
                        //将登陆状态信息保存起来
                        AppConfig.saveUserInfo(data.getUserDetail());
                        AppConfig.saveToken(application.getBaseContext(), data.getUserDetail().getToken());
                        AppConfig.saveUid(application.getBaseContext(), data.getUserDetail().getUserId());
                        com.jess.arms.c.d.a(application, AppConfig.KEY_USER_INFO, XMLUtils.bean2Json(data.getUserDetail()));
                        com.jess.arms.c.d.a(application, AppConfig.KEY_USER_ID, data.getUserDetail().getUserId());
                        mRootView.onLoginSuccess(data.getUserDetail().getUserId());
                        syncPlayHistory();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        mRootView.onLoginFailed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onLoginFailed();
                    }
                });
    }

    /**
     * 登录成功后同步观看记录
     */
    public void syncPlayHistory() {
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(application);
        // The history request is subscribed on the io scheduler and has no loading transformer, so
        // no loading indicator appears. A failed request leaves the existing play records
        // unchanged.
        new HistoryRepository(appComponent.c()).loadHistory()
        .subscribeOn(Schedulers.io())
                .subscribe(new ResponseSubscriber<List<HistoryAndCollectResponse>>(
                        errorHandler,
                        new TypeToken<BaseResponse<List<HistoryAndCollectResponse>>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(List<HistoryAndCollectResponse> data) {
                        Log.e("update history:", data.toString());
                        // Replaces the whole shared play record list with the server copy rather
                        // than merging it.
                        PlayRecordStore.getPlayRecordStore().setPlayRecordList(data);
                    }
                });
    }
}
