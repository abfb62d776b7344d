/*
 * Declares the invitation-binding contract: bindInvitation sends a String code and replies as a
 * raw String. The view is told only that binding succeeded.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import io.reactivex.Observable;

/**
 * MVP contract of the SetInvitationBind screen: what its presenter asks of the view and of the model.
 */
public interface SetInvitationBindContract {
    interface SetInvitationBindView extends IView {
        void onBindSuccess();
    }

    interface SetInvitationBindModel extends IModel {
        Observable<String> bindInvitation(String code);
    }
}
