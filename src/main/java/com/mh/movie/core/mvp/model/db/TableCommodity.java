/*
 * DBFlow model for an exchange-center commodity item. setData fills it from a response bean, and
 * toString renders it field by field.
 */
package com.mh.movie.core.mvp.model.db;

import com.mh.movie.core.mvp.model.entity.response.ExchangeCenterResponse;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 兑换中心的Item
 */
public class TableCommodity extends BaseModel {

    public int id;
    public String title;
    public int money;
    public int validType;
    public int validNum;
    public int validUnit;
    public int authId;
    public String descrition;
    public int hasFlag;
    public long validTime;


    /**
     * Copies all ten fields from the bean and overwrites any current values; a null bean throws
     * NullPointerException on the first getter call.
     */
    public void setData(ExchangeCenterResponse.CommodityInfoListBean bean) {
        this.id = bean.getId();
        this.title = bean.getTitle();
        this.money = bean.getMoney();
        this.validType = bean.getValidType();
        this.validNum = bean.getValidNum();
        this.validUnit = bean.getValidUnit();
        this.authId = bean.getAuthId();
        this.descrition = bean.getDescrition();
        this.hasFlag = bean.getHasFlag();
        this.validTime = bean.getValidTime();
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, and title, descrition and validTime are wrapped
        // in single quotes.
        return "TableCommodity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", money=" + money +
                ", validType=" + validType +
                ", validNum=" + validNum +
                ", validUnit=" + validUnit +
                ", authId=" + authId +
                ", descrition='" + descrition + '\'' +
                ", hasFlag=" + hasFlag +
                ", validTime='" + validTime + '\'' +
                '}';
    }
}
