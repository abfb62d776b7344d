/*
 * One income entry: a date string, the money and totalMoney values as doubles, and a newPerson
 * count as an int.
 */
package com.mh.movie.core.mvp.model.entity.response;

/**
 * Gson bean of the server JSON; members as the app reads them.
 */
public class UserIncomeResponse {
    private String date;
    private double money;
    private int newPerson;
    private double totalMoney;

    public String getDate() {
        return date;
    }

    public double getMoney() {
        return money;
    }

    public int getNewPerson() {
        return newPerson;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
