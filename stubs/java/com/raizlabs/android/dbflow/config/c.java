// Replacement for DBFlow (not served): holds the app's databases, which table belongs to which,
// and the type converters the table adapters ask for.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.a.h;
import com.raizlabs.android.dbflow.structure.e;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Class-keyed registry: putDatabase maps a database, and each of its adapters' model classes, to
 * it, so a later database with the same model class wins; getDatabases returns a snapshot list.
 */
public class c {
    private final Map<Class<?>, h> typeConverters = new HashMap<>();
    private final Map<Class<?>, b_2> databases = new HashMap<>();
    private final Map<Class<?>, b_2> tableDatabases = new HashMap<>();
    private final Map<Class<?>, e<?>> adapters = new HashMap<>();

    public h getTypeConverterForClass(Class<?> modelType) {
        return typeConverters.get(modelType);
    }

    protected void putTypeConverter(Class<?> modelType, h converter) {
        typeConverters.put(modelType, converter);
    }

    protected void putDatabase(b_2 database) {
        databases.put(database.getDatabaseClass(), database);
        for (e<?> adapter : database.getModelAdapters()) {
            tableDatabases.put(adapter.getModelClass(), database);
            adapters.put(adapter.getModelClass(), adapter);
        }
    }

    public b_2 getDatabase(Class<?> databaseClass) {
        return databases.get(databaseClass);
    }

    public b_2 getDatabaseForTable(Class<?> modelClass) {
        return tableDatabases.get(modelClass);
    }

    public e<?> getModelAdapter(Class<?> modelClass) {
        return adapters.get(modelClass);
    }

    public Collection<b_2> getDatabases() {
        return new ArrayList<>(databases.values());
    }
}
