/*
 * Declares the paged list contract of the More screen: getMoreList takes a plate id, a page index
 * and a page size and replies as a raw String.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.response.QueryListBean;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the More screen: what its presenter asks of the view and of the model.
 */
public interface MoreContract {
    interface MoreView extends IView {
        /**
         * The isRefresh flag travels with the typed list, so the view decides whether the rows
         * replace or follow the current ones.
         */
        void showList(List<QueryListBean> datas, boolean isRefresh);
    }

    interface MoreModel extends IModel {
        Observable<String> getMoreList(int plateId, int pageIndex, int pageSize);
    }
}
