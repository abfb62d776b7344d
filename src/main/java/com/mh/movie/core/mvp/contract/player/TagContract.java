/*
 * TagModel supplies raw JSON for a tag's videos and for searches, and the presenter hands the
 * parsed List<SearchResponse> to TagView.
 */
package com.mh.movie.core.mvp.contract.player;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Tag screen: what its presenter asks of the view and of the model.
 */
public interface TagContract {
    interface TagView extends IView {
        void showResults(List<SearchResponse> responses);
    }

    interface TagModel extends IModel {
        Observable<String> getTagVideos(String tag, int titleType, int orderType, int size);
        /**
         * ApiService.search takes type before page and pageSize; all of them are ints, so a wrong
         * order still compiles.
         */
        Observable<String> search(String key, int pageNum, int pageSize, int contentType);
    }
}
