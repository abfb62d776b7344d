/*
 * Declares the paged invitation-record contract, in which getInviteList takes a page index and a
 * size and returns a raw String.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.InviteRecordResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the MyInvite screen: what its presenter asks of the view and of the model.
 */
public interface MyInviteContract {
    interface MyInviteView extends IView {
        /**
         * addRecords receives a later page and showRecords a first page, so the view needs both to
         * tell appending apart from replacing.
         */
        void addRecords(List<InviteRecordResponse> records);
        /**
         * Failures come as a text or, in the next overload, a Throwable; needAutoTry is passed
         * through for the view to act on.
         */
        void onError(boolean needAutoTry, String tipMsg);
        void onError(boolean needAutoTry, Throwable error);
        void showRecords(List<InviteRecordResponse> records);
    }

    interface MyInviteModel extends IModel {
        Observable<String> getInviteList(int pageIndex, int pageSize);
    }
}
