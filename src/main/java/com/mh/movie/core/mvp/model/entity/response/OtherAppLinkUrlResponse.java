/*
 * Holds a set of link addresses, one String per field, each with a getter and setter and no other
 * logic. The snake_case field names are repeated in the accessor names, as in getTarget_qq_addr,
 * so renaming a field means renaming its accessors too. Any field left out of the source data
 * stays null.
 */
package com.mh.movie.core.mvp.model.entity.response;

public class OtherAppLinkUrlResponse {

    /**
     * Several destinations come in pairs, an _addr field and a matching web field, such as
     * target_douyin_addr with target_douyinweb and target_tieba_addr with target_tiebaweb; the
     * code keeps each value independent.
     */
    private String target_douyin_addr;
    private String target_tieba_addr;
    private String target_tiebaweb;
    /**
     * target_potato_addr sits beside two further fields, target_potato_app_store and
     * target_potato_app_android, each holding its own string.
     */
    private String target_potato_addr;
    /**
     * Holds an address string like the others; nothing here loads or checks it.
     */
    private String target_wxmp_qrcode_addr;
    private String target_weibo_addr;
    private String target_potato_app_store;
    private String target_weiboweb;
    private String target_qq_addr;
    private String target_potato_app_android;
    private String target_douyinweb;
    /**
     * html_addr is the only field without the target_ prefix.
     */
    private String html_addr;

    public String getTarget_douyin_addr() {
        return target_douyin_addr;
    }

    public void setTarget_douyin_addr(String target_douyin_addr) {
        this.target_douyin_addr = target_douyin_addr;
    }

    public String getTarget_tieba_addr() {
        return target_tieba_addr;
    }

    public void setTarget_tieba_addr(String target_tieba_addr) {
        this.target_tieba_addr = target_tieba_addr;
    }

    public String getTarget_tiebaweb() {
        return target_tiebaweb;
    }

    public void setTarget_tiebaweb(String target_tiebaweb) {
        this.target_tiebaweb = target_tiebaweb;
    }

    public String getTarget_potato_addr() {
        return target_potato_addr;
    }

    public void setTarget_potato_addr(String target_potato_addr) {
        this.target_potato_addr = target_potato_addr;
    }

    public String getTarget_wxmp_qrcode_addr() {
        return target_wxmp_qrcode_addr;
    }

    public void setTarget_wxmp_qrcode_addr(String target_wxmp_qrcode_addr) {
        this.target_wxmp_qrcode_addr = target_wxmp_qrcode_addr;
    }

    public String getTarget_weibo_addr() {
        return target_weibo_addr;
    }

    public void setTarget_weibo_addr(String target_weibo_addr) {
        this.target_weibo_addr = target_weibo_addr;
    }

    public String getTarget_potato_app_store() {
        return target_potato_app_store;
    }

    public void setTarget_potato_app_store(String target_potato_app_store) {
        this.target_potato_app_store = target_potato_app_store;
    }

    public String getTarget_weiboweb() {
        return target_weiboweb;
    }

    public void setTarget_weiboweb(String target_weiboweb) {
        this.target_weiboweb = target_weiboweb;
    }

    public String getTarget_qq_addr() {
        return target_qq_addr;
    }

    public void setTarget_qq_addr(String target_qq_addr) {
        this.target_qq_addr = target_qq_addr;
    }

    public String getTarget_potato_app_android() {
        return target_potato_app_android;
    }

    public void setTarget_potato_app_android(String target_potato_app_android) {
        this.target_potato_app_android = target_potato_app_android;
    }

    public String getTarget_douyinweb() {
        return target_douyinweb;
    }

    public void setTarget_douyinweb(String target_douyinweb) {
        this.target_douyinweb = target_douyinweb;
    }

    public String getHtml_addr() {
        return html_addr;
    }

    public void setHtml_addr(String html_addr) {
        this.html_addr = html_addr;
    }
}
