/*
 * The UserInfo view and model declare nothing beyond IView and IModel, so no screen logic lives in
 * this contract.
 */
package com.mh.movie.core.mvp.contract.user;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the UserInfo screen: what its presenter asks of the view and of the model.
 */
public interface UserInfoContract {
    interface UserInfoView extends IView {
    }

    interface UserInfoModel extends IModel {
    }
}
