/*
 * A Gson bean with getters only; its fields are filled from the JSON keys id, login and avatarUrl,
 * which must match exactly.
 */
package com.mh.movie.core.mvp.model.entity;

/**
 * A row of the user list (UserActivity): id, login name and avatar address.
 */
public class User {

    /**
     * The last id of a page is the value to send as lastId for the next one.
     */
    private int id;
    private String login;
    private String avatarUrl;

    public int getId() {
        return id;
    }

    public String getLogin() {
        return login;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
