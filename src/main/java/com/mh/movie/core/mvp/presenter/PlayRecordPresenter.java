/*
 * Loads and deletes the user's play records through the record model and reports results to the
 * record view. A successful load goes to the screen and is also cached in the process-wide
 * PlayRecordStore. A successful delete hands the view the records the caller already passed in,
 * rather than anything from the server. Both requests pass false as the loading flag to the
 * inherited transformer. Load failures are forwarded to the view as request errors.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.RecordContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.PlayRecordStore;
import com.mh.movie.core.mvp.model.entity.response.HistoryAndCollectResponse;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.google.gson.reflect.TypeToken;

public class PlayRecordPresenter extends MHBasePresenter<RecordContract.PlayRecordModel, RecordContract.PlayRecordView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public PlayRecordPresenter(RecordContract.PlayRecordModel model, RecordContract.PlayRecordView view) {
        super(model, view);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * The showLoading argument is not read; the transformer always receives false.
     */
    public void loadPlayRecords(boolean showLoading) {
        mModel.getPlayRecords()
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<HistoryAndCollectResponse>>(errorHandler, new TypeToken<BaseResponse<List<HistoryAndCollectResponse>>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(List<HistoryAndCollectResponse> list) {
                        mRootView.showRecords(list);
                        // The view is updated first, and the same list is then stored as the
                        // PlayRecordStore's current list, so other screens reading the store see
                        // what was just shown.
                        PlayRecordStore.getPlayRecordStore().setPlayRecordList(list);
                    }

                    // super runs the inherited failure handling first. The view is then told with
                    // true plus the server message, and onError does the same with the Throwable.
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        mRootView.onRequestError(true, message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.onRequestError(true, e);
                    }
                });
    }

    /**
     * ids go to the server, while records is what the view removes. The caller must keep the two
     * lists in step, because nothing here matches them against each other.
     */
    public void deletePlayRecords(List<Long> ids, List<HistoryAndCollectResponse> records,
                                  boolean showLoading) {
        mModel.deletePlayRecords(ids)
                .compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(String data) {
                        // The String payload is handed to onDeleted, which ignores it. Success
                        // alone triggers removing records from the view.
                        onDeleted(data);
                    }

                    public void onDeleted(String data) {
                        mRootView.deleteRecords(records);
                    }
                });
    }
}
