/*
 * A write-only feedback body: the content, title, contact fields, device model and a list of type
 * strings. Gson turns typeList into a JSON array. Under Gson's default settings a null list is
 * left out instead of being sent as empty.
 */
package com.mh.movie.core.mvp.model.entity.request;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class FeedbackRequest {
    private String content;
    private String email;
    private String model;
    private String qq;
    private String title;
    /**
     * The setter stores the caller's list reference, so changes made to that list before
     * serialization show up in the body.
     */
    private List<String> typeList;

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }
}
