/*
 * Shared base for business models that only passes the repository manager up to BaseModel.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

/**
 * 功能：业务Model的基类
 */

public class MHBaseModel extends BaseModel {

    public MHBaseModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
