/*
 * Compiles with no methods of its own, so CommentMessageContract.CommentMessageModel asks nothing
 * beyond what BaseModel supplies; the constructor only passes on the repository manager.
 */
package com.mh.movie.core.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.CommentMessageContract;

import javax.inject.Inject;

/**
 * Model of the comment-message screen: the messages arrive in the Intent, so it makes no requests.
 */
public class CommentMessageModel extends BaseModel implements CommentMessageContract.CommentMessageModel {
    @Inject
    public CommentMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
