/*
 * Holds one content string, which is null if it was never filled.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * One paragraph of the tax description shown before commenting.
 */
public class QueryTaxDesc {
    private String content;

    public String getContent() {
        return content;
    }
}
