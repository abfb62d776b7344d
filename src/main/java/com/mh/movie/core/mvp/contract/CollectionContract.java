/*
 * The Collection model fetches the collections and deletes a list of ids, both as String
 * observables; the view gets the parsed HistoryAndCollectResponse list, an empty state, refresh
 * completion, and success or error reports flagged by isFresh.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Collection screen: what its presenter asks of the view and of the model.
 */
public interface CollectionContract {
    interface CollectionView extends IView {
        void finishRefresh();
        void onLoadError(boolean isFresh, Throwable thr);
        void onLoadSuccess(boolean isFresh, String errMsg);
        void showContent(List<HistoryAndCollectResponse> t);
        void showEmpty();
    }

    interface CollectionModel extends IModel {
        Observable<String> deleteCollections(List<Long> ids);
        Observable<String> getCollections();
    }
}
