/*
 * Only passes the repository manager on to BaseModel; with no methods of its own, it still
 * satisfies ConCurrentContract.ConCurrentModel.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.ConCurrentContract;

import javax.inject.Inject;

/**
 * Model of the ConCurrent screen: the screen makes no requests of its own.
 */
public class ConCurrentModel extends BaseModel implements ConCurrentContract.ConCurrentModel {
    @Inject
    public ConCurrentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
