// MVP contract of the TestDao screen: what its presenter asks of the view and of the model.
package com.mh.movie.core.mvp.contract.user;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface UserTestContract {
    interface UserTestView extends IView {
    }

    interface UserTestModel extends IModel {
    }
}
