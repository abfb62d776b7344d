/*
 * An injectable model that only hands the repository manager to BaseModel. Since it compiles with
 * no methods of its own, AccountCheckTypeContract.Model requires nothing that BaseModel does not
 * already provide.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.AccountCheckTypeContract;

import javax.inject.Inject;

/**
 * Model of the AccountCheckType screen: the screen makes no requests of its own.
 */
public class AccountCheckTypeModel extends BaseModel implements AccountCheckTypeContract.Model {
    @Inject
    public AccountCheckTypeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
