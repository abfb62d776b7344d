/*
 * Holds the figures for one summary screen: a totalMoney integer, one YesterdayTopBean, a list of
 * ThreeDaysBean entries and a list of SystemListBean entries, each a plain nested bean with
 * getters and setters. Money is an int at the top level but a double inside the nested beans, so
 * combining them needs a conversion. Lists and nested beans stay null when not filled.
 */
package com.mh.movie.core.mvp.model.entity.response;

import java.util.List;

public class ProHomeResponse {

    /**
     * This int totalMoney is separate from the double totalMoney each ThreeDaysBean keeps.
     */
    private int totalMoney;
    private YesterdayTopBean yesterdayTop;
    private List<ThreeDaysBean> threeDays;
    private List<SystemListBean> systemList;

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public YesterdayTopBean getYesterdayTop() {
        return yesterdayTop;
    }

    public void setYesterdayTop(YesterdayTopBean yesterdayTop) {
        this.yesterdayTop = yesterdayTop;
    }

    public List<ThreeDaysBean> getThreeDays() {
        return threeDays;
    }

    public void setThreeDays(List<ThreeDaysBean> threeDays) {
        this.threeDays = threeDays;
    }

    public List<SystemListBean> getSystemList() {
        return systemList;
    }

    public void setSystemList(List<SystemListBean> systemList) {
        this.systemList = systemList;
    }

    /**
     * One record: the tel string, a newPerson count and a money amount as a double.
     */
    public static class YesterdayTopBean {

        private String tel;
        private int newPerson;
        private double money;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getNewPerson() {
            return newPerson;
        }

        public void setNewPerson(int newPerson) {
            this.newPerson = newPerson;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }

    /**
     * One element of threeDays; date is kept as a raw string and never parsed here, so ordering or
     * formatting entries by date is left to the caller.
     */
    public static class ThreeDaysBean {

        private int newPerson;
        private double money;
        private double totalMoney;
        private String date;

        public int getNewPerson() {
            return newPerson;
        }

        public void setNewPerson(int newPerson) {
            this.newPerson = newPerson;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }

    /**
     * One element of systemList; proMark is its only boolean and is read through isProMark.
     */
    public static class SystemListBean {
        private String proDescription;
        /**
         * Stored as given; no id is built from this prefix in this class.
         */
        private String proIdPrefix;
        private boolean proMark;
        private int id;
        /**
         * Stored as given; nothing here checks or builds the address.
         */
        private String openInstallUrl;
        private String systemName;

        public String getProDescription() {
            return proDescription;
        }

        public void setProDescription(String proDescription) {
            this.proDescription = proDescription;
        }

        public String getProIdPrefix() {
            return proIdPrefix;
        }

        public void setProIdPrefix(String proIdPrefix) {
            this.proIdPrefix = proIdPrefix;
        }

        public boolean isProMark() {
            return proMark;
        }

        public void setProMark(boolean proMark) {
            this.proMark = proMark;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOpenInstallUrl() {
            return openInstallUrl;
        }

        public void setOpenInstallUrl(String openInstallUrl) {
            this.openInstallUrl = openInstallUrl;
        }

        public String getSystemName() {
            return systemName;
        }

        public void setSystemName(String systemName) {
            this.systemName = systemName;
        }
    }
}
