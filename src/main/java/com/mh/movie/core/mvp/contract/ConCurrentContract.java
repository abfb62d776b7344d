/*
 * For ConCurrent the view adds only onRetry, while the model adds nothing to IModel.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * MVP contract of the ConCurrent screen: what its presenter asks of the view and of the model.
 */
public interface ConCurrentContract {
    interface ConCurrentContractView extends IView {
        void onRetry();
    }

    interface ConCurrentModel extends IModel {
    }
}
