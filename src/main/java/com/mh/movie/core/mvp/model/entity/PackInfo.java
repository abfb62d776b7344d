/*
 * All fields are private and have getters only, so Gson fills them by reflection and nothing in
 * the app changes them afterwards. Each value is returned exactly as parsed.
 */
package com.mh.movie.core.mvp.model.entity;

/**
 * Settings of assets/pack_info: package id, push keys and the server addresses.
 */
public class PackInfo {
    private String packageId;
    private String version;
    private String miId;
    private String miKey;
    private String umAppKey;
    private String umMessageKey;
    /**
     * Null when the JSON omits the domain object, so code that reads server addresses depends on
     * that key being present.
     */
    private Domain domain;

    public String getPackageId() {
        return packageId;
    }

    public String getVersion() {
        return version;
    }

    public String getMiId() {
        return miId;
    }

    public String getMiKey() {
        return miKey;
    }

    public String getUmAppKey() {
        return umAppKey;
    }

    public String getUmMessageKey() {
        return umMessageKey;
    }

    public Domain getDomain() {
        return domain;
    }
}
