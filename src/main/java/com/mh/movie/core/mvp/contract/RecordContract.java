/*
 * Declares the play-record contract: the model loads records and deletes a list of record ids,
 * both as raw Strings. The view receives typed HistoryAndCollectResponse lists.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the PlayRecord screen: what its presenter asks of the view and of the model.
 */
public interface RecordContract {
    interface PlayRecordView extends IView {
        /**
         * The view receives whole records here, while deletePlayRecords below takes only their
         * Long ids, so the presenter must map between the two.
         */
        void deleteRecords(List<HistoryAndCollectResponse> deleteIds);
        /**
         * Both onRequestError overloads carry isLocal; one passes a text and the other a
         * Throwable.
         */
        void onRequestError(boolean isLocal, String message);
        void onRequestError(boolean isLocal, Throwable e);
        void showRecords(List<HistoryAndCollectResponse> playRecordList);
    }

    interface PlayRecordModel extends IModel {
        Observable<String> deletePlayRecords(List<Long> ids);
        Observable<String> getPlayRecords();
    }
}
