/*
 * Holds five lists of URL strings, one for each group, and lets a caller pick a group at run time
 * by passing its field name as a string.
 */
package com.mh.movie.core.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class Domain {

    private List<String> RES_URL;
    private List<String> DOMAIN_URL;
    private List<String> HTML_URL;
    private List<String> BLOG_URL;
    private List<String> API_URL;

    /**
     * The key must match one of the five field names exactly, with the same case; e.g. "API_URL"
     * returns the API_URL list. A matching key returns the stored list as it is, which is null if
     * its setter was never called. Any other key returns the new empty list made here. A null key
     * throws NullPointerException from the string switch.
     */
    public List<String> getUrlWithKey(String key) {
        List<String> urls = new ArrayList<>();
        switch (key) {
            case "RES_URL":
                urls = getRES_URL();
                break;
            case "DOMAIN_URL":
                urls = getDOMAIN_URL();
                break;
            case "HTML_URL":
                urls = getHTML_URL();
                break;

            case "BLOG_URL":
                urls = getBLOG_URL();
                break;
            case "API_URL":
                urls = getAPI_URL();
                break;

        }
        return urls;

    }

    public List<String> getRES_URL() {
        return RES_URL;
    }

    public void setRES_URL(List<String> RES_URL) {
        this.RES_URL = RES_URL;
    }

    public List<String> getDOMAIN_URL() {
        return DOMAIN_URL;
    }

    public void setDOMAIN_URL(List<String> DOMAIN_URL) {
        this.DOMAIN_URL = DOMAIN_URL;
    }

    public List<String> getHTML_URL() {
        return HTML_URL;
    }

    public void setHTML_URL(List<String> HTML_URL) {
        this.HTML_URL = HTML_URL;
    }

    public List<String> getBLOG_URL() {
        return BLOG_URL;
    }

    public void setBLOG_URL(List<String> BLOG_URL) {
        this.BLOG_URL = BLOG_URL;
    }

    public List<String> getAPI_URL() {
        return API_URL;
    }

    public void setAPI_URL(List<String> API_URL) {
        this.API_URL = API_URL;
    }
}
