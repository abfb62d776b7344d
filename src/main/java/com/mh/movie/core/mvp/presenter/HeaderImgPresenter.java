/*
 * Loads the list of selectable head pictures and fetches the avatar image URL for an account, each
 * through its own model call, and forwards the results to the view. Both calls pass false to the
 * transformer, so neither shows a loading indicator. Only success is handled, so failures go to
 * ResponseSubscriber's own handling.
 */
package com.mh.movie.core.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mh.movie.core.mvp.contract.HeaderImgContract;
import com.mh.movie.core.mvp.model.subscriber.ResponseSubscriber;
import com.mh.movie.core.mvp.model.entity.BaseResponse;
import com.mh.movie.core.mvp.model.entity.response.HeadPictureResponse;

import java.util.List;

import javax.inject.Inject;

import com.google.gson.reflect.TypeToken;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class HeaderImgPresenter extends MHBasePresenter<HeaderImgContract.HeaderImgModel, HeaderImgContract.HeaderImgView>{
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public HeaderImgPresenter(HeaderImgContract.HeaderImgModel model, HeaderImgContract.HeaderImgView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void loadHeaderImages(boolean showLoading){
        mModel.getHeaderImage().compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<List<HeadPictureResponse>>(errorHandler,
                        new TypeToken<BaseResponse<List<HeadPictureResponse>>>(){}.getType()) {
                    @Override
                    public void onSuccess(List<HeadPictureResponse> data) {
                        mRootView.showHeadPictures(data);
                    }
                });
    }

    public void loadImageUrl(int accountId, boolean showLoading){
        // Fetches a single String for accountId and passes it to onAvatarUpdated as the new image
        // URL. A null or empty string is passed on without a check.
        mModel.getHeaderImageList(accountId).compose(loadingTransformer(application, mRootView, false))
                .subscribe(new ResponseSubscriber<String>(errorHandler, new TypeToken<BaseResponse<String>>() {}.getType()) {
                    @Override
                    public void onSuccess(String imageUrl) {
                        mRootView.onAvatarUpdated(imageUrl);
                    }
                });
    }
}
