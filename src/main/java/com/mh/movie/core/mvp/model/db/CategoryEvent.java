/*
 * Analysis event that carries a category string alongside the base event fields.
 */
package com.mh.movie.core.mvp.model.db;

public class CategoryEvent extends BaseAnalysisEvent {
    String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
