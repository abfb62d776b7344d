/*
 * Holds a count and a list of download entries, each with an id, an m3u8 play link and a format
 * string, all exposed through plain getters and setters.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

public class DownUrlResponse {

    private int cacheNum;
    private List<DownUrlBean> list;

    public int getCacheNum() {
        return cacheNum;
    }

    public void setCacheNum(int cacheNum) {
        this.cacheNum = cacheNum;
    }

    public List<DownUrlBean> getList() {
        return list;
    }

    public void setList(List<DownUrlBean> list) {
        this.list = list;
    }

    /**
     * DownUrlBean is a non-static inner class, so creating one with new needs an enclosing
     * DownUrlResponse instance. Its m3u8Format is a plain String, unlike the structured
     * M3u8FormatBean used in DetailResponse.
     */
    public class DownUrlBean {

        private int id;
        private String m3u8PlayUrl;
        private String m3u8Format;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getM3u8Format() {
            return m3u8Format;
        }

        public void setM3u8Format(String m3u8Format) {
            this.m3u8Format = m3u8Format;
        }

        public String getM3u8PlayUrl() {
            return m3u8PlayUrl;
        }

        public void setM3u8PlayUrl(String m3u8PlayUrl) {
            this.m3u8PlayUrl = m3u8PlayUrl;
        }
    }
}
