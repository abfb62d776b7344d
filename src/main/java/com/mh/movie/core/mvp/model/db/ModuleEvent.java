/*
 * Analysis event that adds a numeric module id to the base event fields.
 */
package com.mh.movie.core.mvp.model.db;

public class ModuleEvent extends BaseAnalysisEvent {
    int moduleId;

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }
}
