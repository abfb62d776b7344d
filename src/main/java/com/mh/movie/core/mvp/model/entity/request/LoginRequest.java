/*
 * The body of the device login, with getters and setters for both fields so it can be built and
 * read back.
 */
package com.mh.movie.core.mvp.model.entity.request;

/**
 * Device login: phone model and invitation code.
 */
public class LoginRequest {
    private String model;
    /**
     * Null unless set, and Gson's default settings then leave it out of the JSON.
     */
    private String invitation;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }
}
