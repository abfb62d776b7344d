/*
 * Invitation-code binding model in which bindInvitation forwards the code to an AccountDataSource.
 * The constructor also builds a HistoryRepository from the same repository manager, and onDestroy
 * clears only the injected Gson and Application.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.SetInvitationBindContract;
import com.mh.movie.core.mvp.model.source.AccountDataSource;
import com.mh.movie.core.mvp.model.repository.HistoryRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SetInvitationBindModel extends BaseModel implements SetInvitationBindContract.SetInvitationBindModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Both sources share the repository manager passed to the constructor.
     */
    private AccountDataSource accountDataSource;
    private HistoryRepository userDataSource;
    @Inject
    public SetInvitationBindModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        accountDataSource = new AccountDataSource(repositoryManager);
        userDataSource = new HistoryRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> bindInvitation(String code) {
        // The code string goes through unchanged; no trimming or empty check is done here.
        return accountDataSource.bindInvitation(code);
    }
}
