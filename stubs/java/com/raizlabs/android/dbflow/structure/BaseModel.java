// Replacement for DBFlow (not served): base of the app's table models; each call goes through the
// model class's table adapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel {

    @SuppressWarnings("unchecked")
    private e<BaseModel> adapter() {
        return (e<BaseModel>) FlowManager.g(getClass());
    }

    public boolean save() {
        return adapter().save(this);
    }

    public long insert() {
        return adapter().insert(this);
    }

    public boolean update() {
        return adapter().update(this);
    }

    public boolean delete() {
        return adapter().delete(this);
    }

    public boolean exists() {
        return adapter().exists(this);
    }

    /** The same operations run on the background transaction thread. */
    public AsyncModel async() {
        return new AsyncModel(this);
    }
}
