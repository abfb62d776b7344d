/*
 * An exchange page: the commodities on offer, a server time and the user's money balance. Each
 * commodity has a title, a price, several validity fields, an auth id, a description, a flag and a
 * validTime. All values are read-only and returned as stored.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class ExchangeCenterResponse {
    private List<CommodityInfoListBean> commodityInfoList;
    /**
     * Held as a long, the same type as each item's validTime, so the two values can be compared
     * directly without using the device clock.
     */
    private long currentTime;
    private int money;

    public List<CommodityInfoListBean> getCommodityInfoList() {
        return commodityInfoList;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getMoney() {
        return money;
    }

    public static class CommodityInfoListBean {
        private int id;
        private String title;
        private int money;
        private int validType;
        private int validNum;
        private int validUnit;
        private int authId;
        /**
         * Spelled descrition. The field name is what deserialization matches by default, so
         * correcting the spelling here alone would leave the field null.
         */
        private String descrition;
        /**
         * An int code rather than a boolean. The meaning of its values is not defined in this
         * class.
         */
        private int hasFlag;
        private long validTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getMoney() {
            return money;
        }

        public int getValidType() {
            return validType;
        }

        public int getValidNum() {
            return validNum;
        }

        public int getValidUnit() {
            return validUnit;
        }

        public int getAuthId() {
            return authId;
        }

        public String getDescrition() {
            return descrition;
        }

        public int getHasFlag() {
            return hasFlag;
        }

        public long getValidTime() {
            return validTime;
        }
    }
}
