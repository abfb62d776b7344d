/*
 * Makes the Message view passed in and the Dagger-created model injectable through their contract
 * interfaces.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.MessageContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the Message screen: hands its view and model to the presenter.
 */
@Module
public class MessageModule {
    private final MessageContract.MessageView view;

    /**
     * The view is required up front because Dagger cannot build it itself.
     */
    public MessageModule(MessageContract.MessageView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    MessageContract.MessageView provideMessageView() {
        return view;
    }

    @ActivityScope
    @Provides
    MessageContract.MessageModel provideMessageModel(com.mh.movie.core.mvp.model.MessageModel model) {
        return model;
    }
}
