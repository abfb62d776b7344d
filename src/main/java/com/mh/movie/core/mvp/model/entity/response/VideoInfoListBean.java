/*
 * Wraps a list of QueryListBean items, the same element type as HomePageResponse's queryList.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class VideoInfoListBean {
    private List<QueryListBean> queryList;

    public List<QueryListBean> getQueryList() {
        return queryList;
    }
}
