/*
 * Only passes the repository manager on to BaseModel. With no methods of its own, this class still
 * satisfies AccountContract.Model, so presenters have nothing to request from it.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.AccountContract;

import javax.inject.Inject;

/**
 * Model of the Account screen: the screen makes no requests of its own.
 */
public class AccountModel extends BaseModel implements AccountContract.Model {
    @Inject
    public AccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
