package com.mh.movie.core.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class SearchTabBean {
    private String type;
    private List<RankListBean> rankList;

    public String getType() {
        return type;
    }

    public List<RankListBean> getRankList() {
        return rankList;
    }

    public static class RankListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
