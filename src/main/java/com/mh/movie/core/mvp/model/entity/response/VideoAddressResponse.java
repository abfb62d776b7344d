/*
 * A video's play address: an m3u8PlayUrl string and an M3u8FormatBean. Either may be null if
 * unset.
 */
package com.mh.movie.core.mvp.model.entity.response;

import com.mh.movie.core.mvp.model.entity.M3u8FormatBean;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class VideoAddressResponse {
    private M3u8FormatBean m3u8Format;
    private String m3u8PlayUrl;

    public M3u8FormatBean getM3u8Format() {
        return m3u8Format;
    }

    public String getM3u8PlayUrl() {
        return m3u8PlayUrl;
    }
}
