/*
 * Answers the tag page's two requests as string Observables. Keyword search goes straight to the
 * ApiService, while tag video lists come from a ContentRepository built in the constructor. The
 * injected Gson and Application are cleared in onDestroy.
 */
package com.mh.movie.core.mvp.model.player;

import com.mh.movie.core.mvp.model.api.ApiService;
import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.player.TagContract;
import com.mh.movie.core.mvp.model.repository.ContentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class TagModel extends BaseModel implements TagContract.TagModel {

    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;
    private ContentRepository tagSource;

    @Inject
    public TagModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        tagSource = new ContentRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /** TagActivity asks with the tag name, page, page size and its search type (4: by tag). */
    @Override
    public Observable<String> search(String key, int pageNum, int pageSize, int contentType) {
        // The endpoint takes contentType right after the key, so the order sent is key,
        // contentType, pageNum, pageSize. For example, a tag search sends (name, 4, page, size).
        return mRepositoryManager.obtainRetrofitService(ApiService.class).search(key, contentType, pageNum, pageSize);
    }

    @Override
    public Observable<String> getTagVideos(String tag, int titleType, int orderType, int size) {
        return tagSource.getTagVideos(tag, titleType, orderType, size);
    }
}
