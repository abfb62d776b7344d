/*
 * Holds a count and a subtitle with plain accessors; num stays 0 and subTitle stays null until
 * they are set.
 */
package com.mh.movie.core.mvp.model.entity;

public class ConCurrentEntity {
    private int num;
    private String subTitle;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
