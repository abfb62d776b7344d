/*
 * Looks up a bank card number and binds a bank account. queryBankCard strips spaces from the
 * number and requests the card details. parseBankCard then reports the card type and bank to the
 * view when the reply validates. bindBank sends the bind request and closes the screen on success.
 * The lookup uses the plain transformer with a raw Observer, while binding uses loadingTransformer
 * with a ResponseSubscriber.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.BindBankContract;
import com.mh.movie.core.mvp.model.entity.AliBankApiResponse;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.request.BindBankRequest;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BindBankPresenter extends MHBasePresenter<BindBankContract.BindBankApi, BindBankContract
        .BindBankView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    @Inject
    Application application;

    @Inject
    public BindBankPresenter(BindBankContract.BindBankApi model, BindBankContract.BindBankView rootView) {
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

    public void queryBankCard(String card) {
        // Removes every space, so "1234 5678" becomes "12345678"; a null card throws here before
        // any request is made.
        card = card.replace(" ", "");
        mModel.queryBankCard(card).compose(transformer(application, mRootView)).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Object o) {
                // The raw Observer types the item as Object, so it is cast to String before
                // parsing. onError and onComplete do nothing, so a failed lookup produces no view
                // call.
                parseBankCard((String) o);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void parseBankCard(String o) {
        try {
            // A new Gson is made on each call. Malformed JSON, or a null reply, for which fromJson
            // returns null, raises an exception that the catch below handles by printing its stack
            // trace.
            AliBankApiResponse response = new com.google.gson.Gson().fromJson(o,
                    AliBankApiResponse.class);
            // Only a validated response reaches the view; for an invalid card, onBankSelected is
            // not called.
            if (response.isValidated()) {
                mRootView.onBankSelected(response.getCardType(), response.getBank());
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    public void bindBank(BindBankRequest request, boolean isShowLoading) {

        mModel.bindBank(request).compose(loadingTransformer(application, mRootView, isShowLoading)).subscribe(new
                ResponseSubscriber<Object>(errorHandler, new
                com.google.gson.reflect.TypeToken<BaseResponse<Object>>(){}.getType()) {
            @Override
            public void onSuccess(Object o) {
                // Closing the view happens only on success; failures are left to
                // ResponseSubscriber's default handling.
                mRootView.killMyself();
            }
        });
    }

}
