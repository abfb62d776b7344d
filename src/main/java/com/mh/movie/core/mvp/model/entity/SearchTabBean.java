/*
 * One tab of search rankings: a type string and its list of entries, each entry holding only a
 * title.
 */
package com.mh.movie.core.mvp.model.entity;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class SearchTabBean {
    private String type;
    /**
     * Null when the key is absent; the entries keep the order of the JSON array.
     */
    private List<RankListBean> rankList;

    public String getType() {
        return type;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    /**
     * Declared static, so Gson can build it without an outer SearchTabBean instance.
     */
    public static class RankListBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
