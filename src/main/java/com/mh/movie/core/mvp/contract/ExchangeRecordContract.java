/*
 * ExchangeRecord's model pages records by size, page number and a source string; the view replaces
 * or appends RecordResponse lists and reports through isLoadMoreEnabled whether further paging is
 * on.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.RecordResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the ExchangeRecord screen: what its presenter asks of the view and of the model.
 */
public interface ExchangeRecordContract {
    interface ExchangeRecordView extends IView {
        void appendRecords(List<RecordResponse> list);
        boolean isLoadMoreEnabled();
        void showRecords(List<RecordResponse> list);
    }

    interface ExchangeRecordModel extends IModel {
        Observable<String> getRecords(int pageSize, int pageNum, String source);
    }
}
