/*
 * Supplies the QRCode view passed in and a Dagger-made model under their contract interfaces for
 * one activity component.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.QRCodeContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the QRCode screen: hands its view and model to the presenter.
 */
@Module
public class QRCodeModule {
    private final QRCodeContract.QRCodeView view;

    /**
     * Retains the view so its provider returns this same object.
     */
    public QRCodeModule(QRCodeContract.QRCodeView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    QRCodeContract.QRCodeView provideQRCodeView() {
        return view;
    }

    @ActivityScope
    @Provides
    QRCodeContract.QRCodeModel provideQRCodeModel(com.mh.movie.core.mvp.model.QRCodeModel model) {
        return model;
    }
}
