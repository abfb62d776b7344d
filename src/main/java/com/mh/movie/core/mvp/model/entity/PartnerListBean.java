/*
 * Three package-private string fields with no accessors or methods.
 */
package com.mh.movie.core.mvp.model.entity;

public class PartnerListBean {

    String time;
    String count;
    String money;
}
