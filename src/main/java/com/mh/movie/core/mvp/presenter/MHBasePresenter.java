/*
 * Base presenter that supplies one Rx transformer for the screen presenters to compose onto model
 * requests. The request runs on an IO thread with retries, the view's loading state is changed on
 * the main thread, the stream is tied to the view's lifecycle, and results arrive on the main
 * thread. The other two methods are wrappers that pass an empty message.
 */
package com.mh.movie.core.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MHBasePresenter<M extends IModel, V extends IView>
        extends BasePresenter<M, V> {
    /**
     * Holds the simple name of the runtime subclass, for example "MainPresenter" when a
     * MainPresenter is built.
     */
    protected String tag = this.getClass().getSimpleName();


    public MHBasePresenter(M model, V rootView) {
        super(model, rootView);
    }

    public <T> ObservableTransformer<T, T> loadingTransformer(Context context, IView iView, boolean showMessage) {
        return loadingTransformerWithMessage(context, iView, "", showMessage);
    }

    public <T> ObservableTransformer<T, T> transformer(Context context, IView iView) {
        return loadingTransformerWithMessage(context, iView, "", false);
    }

    public <T> ObservableTransformer<T, T> loadingTransformerWithMessage(Context context, final IView iView, final String message, final boolean showMessage) {

        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {

                // A retry resubscribes only the chain above this call, so doOnSubscribe fires once
                // and the indicator stays up across all attempts. With three retries, a failing
                // call is tried four times before the error reaches the subscriber.
                return upstream.subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                        .doOnSubscribe(disposable -> {
                            if (showMessage) {
                                // An empty message, which both wrappers pass, shows the plain
                                // loading view. Any other text goes to showMessage instead.
                                if (TextUtils.isEmpty(message))
                                    iView.showLoading();
                                else
                                    iView.showMessage(message);
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            if (showMessage) {
                                // Runs once on completion, error or disposal, and calls
                                // hideLoading even when showMessage was used.
                                iView.hideLoading();
                            }
                        })
                        .compose(RxLifecycleUtils.bindToLifecycle(iView))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

}
