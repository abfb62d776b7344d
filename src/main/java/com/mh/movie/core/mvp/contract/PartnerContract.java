/*
 * Declares the partner screen's contract: the model adds a partner from an AddProRequest and loads
 * partner info by int id, both as raw Strings. The view shows the typed ProHomeResponse and reacts
 * to an item click.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.request.AddProRequest;
import com.mh.movie.core.mvp.model.entity.response.ProHomeResponse;
import io.reactivex.Observable;

/**
 * MVP contract of the Partner screen: what its presenter asks of the view and of the model.
 */
public interface PartnerContract {
    interface PartnerView extends IView {
        void onProItemClick();
        void showHomeData(ProHomeResponse response);
    }

    interface PartnerModel extends IModel {
        Observable<String> addPartner(AddProRequest addProRequest);
        Observable<String> getPartnerInfo(int id);
    }
}
