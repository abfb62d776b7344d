// Replacement for DBFlow (not served): runs a model's save in a background transaction.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class AsyncModel {
    private final BaseModel model;

    AsyncModel(BaseModel model) {
        this.model = model;
    }

    /** Queues the save; returns true once it is queued (the row is written later). */
    public boolean save() {
        FlowManager.getDatabaseForTable(model.getClass()).a(wrapper -> model.save()).a().b();
        // DBFlow's AsyncModel returns false here; this stub returns true.
        return true;
    }
}
