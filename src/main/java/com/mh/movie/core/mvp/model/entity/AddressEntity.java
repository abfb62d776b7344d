/*
 * Holds a title and a list of city strings; getCity returns the stored list itself, so edits made
 * through it show here.
 */
package com.mh.movie.core.mvp.model.entity;

import java.util.List;

public class AddressEntity {

    private String Title;
    private List<String> City;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<String> getCity() {
        return City;
    }

    public void setCity(List<String> city) {
        City = city;
    }
}
