/*
 * An update check result: an update flag, a version string, a url and a description. isUpdate
 * reads false when unset.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class ChannelResponse {
    private String desc;
    private String url;
    private String version;
    private boolean update;

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isUpdate() {
        return update;
    }
}
