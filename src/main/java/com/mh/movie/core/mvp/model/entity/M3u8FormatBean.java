/*
 * getM3u8Format maps a numeric clarity index onto one of four fields that Gson fills.
 */
package com.mh.movie.core.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The m3u8 format suffix of each clarity of a video.
 */
public class M3u8FormatBean {
    /**
     * SerializedName is needed because keys such as "360P" begin with a digit and cannot be Java
     * field names.
     */
    @SerializedName("360P")
    private String p360;
    @SerializedName("480P")
    private String p480;
    @SerializedName("720P")
    private String p720;
    @SerializedName("1080P")
    private String p1080;

    /**
     * Format suffix of clarity index 0..3 (360P, 480P, 720P, 1080P); null when the video lacks it.
     */
    public String getM3u8Format(int index) {
        // Index 2 returns p720, the value under "720P". Index 4 or -1 falls to default and returns
        // null, the same result as a missing clarity, so callers cannot tell the two apart.
        switch (index) {
            case 0:
                return p360;
            case 1:
                return p480;
            case 2:
                return p720;
            case 3:
                return p1080;
            default:
                return null;
        }
    }
}
