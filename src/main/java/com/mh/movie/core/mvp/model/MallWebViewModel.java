/*
 * Model that fetches the address of the points-mall page, which is shown in a WebView, by
 * delegating to a ContentRepository created in the constructor.
 */
package com.mh.movie.core.mvp.model;

import android.app.Application;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.movie.core.mvp.contract.MallWebViewContract;
import com.mh.movie.core.mvp.model.repository.ContentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能：查看积分商城的Url。使用WebView加载
 */
public class MallWebViewModel extends BaseModel implements MallWebViewContract.MallWebViewModel {
    @Inject
    com.google.gson.Gson gson;
    @Inject
    Application application;

    /**
     * Private and set once in the constructor; onDestroy keeps it.
     */
    private ContentRepository repository;

    @Inject
    public MallWebViewModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
        this.repository = new ContentRepository(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * 获取页面URL
     *
     * @param keyWord 类型
     * @return url
     */
    @Override
    public Observable<String> getWebPage(String keyWord) {
        // keyWord is forwarded with no empty or null check, and the repository's Observable is
        // returned as is.
        return repository.getWebPage(keyWord);
    }
}
