/*
 * Thin wrappers over ApiService for content reads. Each public method gets the service through
 * api() and returns its Observable<String> unchanged, so raw response text reaches the caller. No
 * scheduler, retry or error handling is added here.
 */
package com.mh.movie.core.mvp.model.repository;

import com.jess.arms.integration.IRepositoryManager;
import com.mh.movie.core.mvp.model.api.ApiService;
import io.reactivex.Observable;

/**
 * Content calls: plates, recommend lists, search, tags, TV detail and the mall page. Each method is one ApiService request; ResponseSubscriber parses the answer.
 */
public class ContentRepository {

    /**
     * Injected once and final. It is the only state and is shared by every call.
     */
    private final IRepositoryManager repositoryManager;

    public ContentRepository(IRepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    /**
     * Asks the manager for the service on every call instead of keeping it in a field, so this
     * class holds no reference to the service.
     */
    private ApiService api() {
        return repositoryManager.obtainRetrofitService(ApiService.class);
    }

    public Observable<String> getHotSearchWords() {
        return api().getHotSearchWords();
    }

    /**
     * pageIndex and pageSize pass through as given. There is no range check, so a zero or negative
     * value reaches the service.
     */
    public Observable<String> getMoreList(int plateId, int pageIndex, int pageSize) {
        return api().getMoreList(plateId, pageIndex, pageSize);
    }

    public Observable<String> getMovieList(int plateId) {
        return api().getMovieList(plateId);
    }

    public Observable<String> getRecommendList(int type, int page, int pageSize) {
        return api().getRecommendList(type, page, pageSize);
    }

    public Observable<String> getSearchSuggestions(String keyword) {
        return api().getSearchSuggestions(keyword);
    }

    /**
     * tag goes on as given, null or empty included, and the three ints are passed in this fixed
     * order.
     */
    public Observable<String> getTagVideos(String tag, int titleType, int orderType, int size) {
        return api().getTagVideos(tag, titleType, orderType, size);
    }

    public Observable<String> getTvDetail(int contentId) {
        return api().getTvDetail(contentId);
    }

    public Observable<String> getWebPage(String keyWord) {
        return api().getWebPage(keyWord);
    }

    public Observable<String> search(String keyword, int type, int page, int pageSize) {
        return api().search(keyword, type, page, pageSize);
    }
}
