/*
 * Submits an invitation code and, on success, stores the token and uid the server returns before
 * telling the view the binding is done. Unlike the bank and gender presenters, it passes the
 * caller's pullToRefresh flag through to the loading transformer.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.SetInvitationBindContract;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.TokenAndUidResponse;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.ui.AppConfig;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SetInvitationBindPresenter extends MHBasePresenter<SetInvitationBindContract.SetInvitationBindModel, SetInvitationBindContract.SetInvitationBindView> {

    @Inject
    public SetInvitationBindPresenter(SetInvitationBindContract.SetInvitationBindModel model, SetInvitationBindContract.SetInvitationBindView view) {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void bindInvitation(String code, boolean pullToRefresh) {
        // The type handed to ResponseSubscriber describes the whole BaseResponse envelope, while
        // onSuccess only sees the inner TokenAndUidResponse.
        mModel.bindInvitation(code)
                .compose(loadingTransformer(application, mRootView, pullToRefresh))
                .subscribe(new ResponseSubscriber<TokenAndUidResponse>(errorHandler, new TypeToken<BaseResponse<TokenAndUidResponse>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(TokenAndUidResponse tokenAndUidResponse) {
                        // Token and uid are written before onBindSuccess so that whatever the view
                        // does next can already read the new credentials. Both writes use the base
                        // context of the injected Application.
                        AppConfig.saveToken(application.getBaseContext(), tokenAndUidResponse.getToken());
                        AppConfig.saveUid(application.getBaseContext(), tokenAndUidResponse.getUid());
                        mRootView.onBindSuccess();
                    }
                });
    }
}
