/*
 * Provides the SetInvitationBind view supplied at construction and the Dagger-constructed model to
 * the graph as contract types.
 */
package com.mh.movie.core.di.module;

import com.jess.arms.di.scope.ActivityScope;
import com.mh.movie.core.mvp.contract.SetInvitationBindContract;
import dagger.Module;
import dagger.Provides;

/**
 * Dagger module of the SetInvitationBind screen: hands its view and model to the presenter.
 */
@Module
public class SetInvitationBindModule {
    private final SetInvitationBindContract.SetInvitationBindView view;

    /**
     * Held in a final field so the same view answers every request.
     */
    public SetInvitationBindModule(SetInvitationBindContract.SetInvitationBindView view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    SetInvitationBindContract.SetInvitationBindView provideSetInvitationBindView() {
        return view;
    }

    @ActivityScope
    @Provides
    SetInvitationBindContract.SetInvitationBindModel provideSetInvitationBindModel(com.mh.movie.core.mvp.model.SetInvitationBindModel model) {
        return model;
    }
}
