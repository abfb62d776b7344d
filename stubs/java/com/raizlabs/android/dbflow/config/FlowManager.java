// Replacement for DBFlow (not served): entry point. init opens the app's databases (creating their
// tables); lookups of a database by class and of a table adapter by model class.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.e;

public class FlowManager {
    private static Context context;
    private static c holder;

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (holder != null) {
            for (b_2 database : holder.getDatabases()) database.close();
        }
        holder = new GeneratedDatabaseHolder();
        // Every database is opened here, at init; DBFlow opens them at init only when its config
        // asks for it, otherwise on first use.
        for (b_2 database : holder.getDatabases()) {
            database.getWritableDatabase();
        }
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("FlowManager.init(context) was not called");
        return context;
    }

    private static c holder() {
        if (holder == null) throw new IllegalStateException("FlowManager.init(context) was not called");
        return holder;
    }

    /** The database declared by the given database class. */
    public static b_2 c(Class<?> databaseClass) {
        b_2 database = holder().getDatabase(databaseClass);
        if (database == null) throw new IllegalArgumentException("No database " + databaseClass.getName());
        return database;
    }

    /** The table adapter of the given model class. */
    public static e g(Class<?> modelClass) {
        e<?> adapter = holder().getModelAdapter(modelClass);
        if (adapter == null) throw new IllegalArgumentException("No table for " + modelClass.getName());
        return adapter;
    }

    public static b_2 getDatabaseForTable(Class<?> modelClass) {
        b_2 database = holder().getDatabaseForTable(modelClass);
        // DBFlow throws its own InvalidDBConfiguration here, where this stub throws
        // IllegalArgumentException.
        if (database == null) throw new IllegalArgumentException("No table for " + modelClass.getName());
        return database;
    }

    public static i getWritableDatabaseForTable(Class<?> modelClass) {
        return getDatabaseForTable(modelClass).getWritableDatabase();
    }
}
