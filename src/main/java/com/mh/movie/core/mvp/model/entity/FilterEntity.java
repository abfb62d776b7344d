/*
 * Builds a filter's display text from a label and a list of selections, where empty strings act as
 * unfilled slots.
 */
package com.mh.movie.core.mvp.model.entity;

import com.raizlabs.android.dbflow.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterEntity {
    String label;
    List<String> list = new ArrayList<>();

    public List<String> getList() {
        return list;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // Each non-empty entry is added after a middle dot and empty ones are skipped, e.g. label
        // "A" with ["", "x"] gives "A·x".
        String show = label;
        for (String ss : list) {
            show += StringUtils.isNullOrEmpty(ss) ? "" : "·" + ss;
        }
        return show;
    }

    /**
     * Appends num empty slots without clearing the list, so calling it twice doubles them.
     */
    public void initLabels(int num) {
        for (int i = 0; i < num; i++) {
            list.add("");
        }
    }
}
