/*
 * Declares the partner list contract, whose two paged model calls reply as raw Strings. The view
 * gets typed UserIncomeResponse lists, either as a fresh list or as more rows to append.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.UserIncomeResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the PartnerList screen: what its presenter asks of the view and of the model.
 */
public interface PartnerListContract {
    interface PartnerListView extends IView {
        void appendList(List<UserIncomeResponse> data);
        void showList(List<UserIncomeResponse> data);
    }

    interface PartnerListModel extends IModel {
        Observable<String> getPartnerList(int pageIndex, int pageSize, int type);
        /**
         * The argument order differs from getPartnerList: the page size comes before the page, and
         * the user id comes first. For example, asking user 5 for page 2 in tens reads
         * getUserIncome(5, 10, 2).
         */
        Observable<String> getUserIncome(int userId, int pageSize, int page);
    }
}
