/*
 * Forwards the main screen's search requests to ApiService and returns the raw-text Observable for
 * the caller to subscribe to. No paging state is kept; the caller decides which page to ask for.
 */
package com.mh.movie.core.mvp.model.source;

import com.jess.arms.integration.IRepositoryManager;
import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;

/**
 * Search of the main screen: paged results and the default words. Each method is one ApiService request; ResponseSubscriber parses the answer.
 */
public class SearchDataSource {

    private final IRepositoryManager repositoryManager;

    public SearchDataSource(IRepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    private ApiService api() {
        return repositoryManager.obtainRetrofitService(ApiService.class);
    }

    /**
     * The page is forwarded unchanged as the first argument of searchByPage, with the keyword
     * after it.
     */
    public Observable<String> search(int page, String keyword) {
        return api().searchByPage(page, keyword);
    }

    public Observable<String> loadDefault() {
        return api().loadDefault();
    }
}
