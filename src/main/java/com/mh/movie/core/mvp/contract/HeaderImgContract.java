/*
 * Declares the avatar contract, in which the model returns the current header image and a picture
 * list as raw Strings. The view receives the typed HeadPictureResponse list and, after an update,
 * the new avatar URL.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.HeadPictureResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the HeaderImg screen: what its presenter asks of the view and of the model.
 */
public interface HeaderImgContract {
    interface HeaderImgView extends IView {
        void onAvatarUpdated(String url);
        void showHeadPictures(List<HeadPictureResponse> pictureResponses);
    }

    interface HeaderImgModel extends IModel {
        Observable<String> getHeaderImage();
        /**
         * Unlike getHeaderImage, this call needs an int imgId to select which list to load.
         */
        Observable<String> getHeaderImageList(int imgId);
    }
}
