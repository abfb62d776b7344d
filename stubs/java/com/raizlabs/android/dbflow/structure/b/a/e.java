// Replacement for DBFlow (not served): applies one action (e.g. BaseModel::save) to each model of
// a list inside a transaction.
package com.raizlabs.android.dbflow.structure.b.a;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.b.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies one action to each model in list order on the calling thread, without using the given
 * wrapper; build copies the model list, so later additions never reach it.
 */
public class e<T extends BaseModel> implements ITransaction {

    public interface ProcessModel<T extends BaseModel> {
        void processModel(T model);
    }

    private final ProcessModel<T> processModel;
    private final List<T> models;

    private e(a_2<T> builder) {
        this.processModel = builder.processModel;
        this.models = new ArrayList<>(builder.models);
    }

    @Override
    public void execute(i databaseWrapper) {
        for (T model : models) {
            processModel.processModel(model);
        }
    }

    public static class a_2<T extends BaseModel> {
        private final ProcessModel<T> processModel;
        private final List<T> models = new ArrayList<>();

        public a_2(ProcessModel<T> processModel) {
            this.processModel = processModel;
        }

        /** Adds the models to process. */
        public a_2<T> a(List<? extends T> models) {
            this.models.addAll(models);
            return this;
        }

        public e<T> a() {
            return new e<>(this);
        }
    }
}
