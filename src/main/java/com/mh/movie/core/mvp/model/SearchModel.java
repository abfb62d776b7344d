/*
 * Search model that passes keyword search, suggestion and hot-word requests straight to a
 * ContentRepository built from the repository manager, returning its Observable<String> unchanged.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.SearchContract;
import com.mh.movie.core.mvp.model.repository.ContentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SearchModel extends BaseModel implements SearchContract.SearchModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    /**
     * Created once per model; all three query methods share it.
     */
    private ContentRepository movieDataSource;

    @Inject
    public SearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        movieDataSource = new ContentRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<String> search(String keyword, int type, int page, int pageSize) {
        // Arguments go through in the same order: keyword, type, page, page size.
        return movieDataSource.search(keyword, type, page, pageSize);
    }

    @Override
    public Observable<String> getSearchSuggestions(String keyword) {
        // Called once per keyword; no debouncing or caching is applied at this layer.
        return movieDataSource.getSearchSuggestions(keyword);
    }

    @Override
    public Observable<String> getHotSearchWords() {
        return movieDataSource.getHotSearchWords();
    }
}
