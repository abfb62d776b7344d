/*
 * One experience record line. The date, type and value are all kept as strings, so no parsing or
 * number check happens here.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class ExperienceRecordResponse {
    private String date;
    private String type;
    private String value;

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
