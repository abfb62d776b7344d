/*
 * Declares the search contract. The model returns hot words, suggestions for a keyword and a paged
 * search, each as a raw String. The view gets tabs, results and a list of plain String
 * suggestions, and is told of network errors in two forms.
 */
package com.mh.movie.core.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.movie.core.mvp.model.entity.SearchTabBean;
import com.mh.movie.core.mvp.model.entity.response.SearchResponse;
import io.reactivex.Observable;
import java.util.List;

/**
 * MVP contract of the Search screen: what its presenter asks of the view and of the model.
 */
public interface SearchContract {
    interface SearchView extends IView {
        /**
         * The two overloads pass hasError with either a String tag or a Throwable, so clearing the
         * error state uses the same method with hasError false.
         */
        void setNetworkError(boolean hasError, String tag);
        void setNetworkError(boolean hasError, Throwable tr);
        void showSearchResults(List<SearchResponse> list);
        void showSearchTabs(List<SearchTabBean> list);
        void showSuggestions(List<String> suggestions);
    }

    interface SearchModel extends IModel {
        Observable<String> getHotSearchWords();
        Observable<String> getSearchSuggestions(String keyword);
        /**
         * Keyword comes first, then type, page and page size; the main contract's search uses a
         * different order.
         */
        Observable<String> search(String keyword, int type, int page, int pageSize);
    }
}
