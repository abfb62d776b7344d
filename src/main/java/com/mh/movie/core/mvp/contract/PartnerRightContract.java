/*
 * Declares the partner-rights contract: getPartnerRights takes an int id and returns a raw String,
 * and the view shows the rules as a typed TaxRateResponse.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.TaxRateResponse;
import io.reactivex.Observable;

/**
 * MVP contract of the PartnerRight screen: what its presenter asks of the view and of the model.
 */
public interface PartnerRightContract {
    interface PartnerRightView extends IView {
        void showRules(TaxRateResponse taxRate);
    }

    interface PartnerRightModel extends IModel {
        Observable<String> getPartnerRights(int id);
    }
}
