// Replacement for DBFlow (not served): one SQLite database (name, version) and its tables. Opening
// it creates each table from its adapter's creation query.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.b.a.ITransaction;
import com.raizlabs.android.dbflow.structure.b.a.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.e;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final Class<?> databaseClass;
    private final String name;
    private final int version;
    private final List<e<?>> adapters = new ArrayList<>();
    private SQLiteOpenHelper helper;
    private i wrapper;

    public b_2(Class<?> databaseClass, String name, int version) {
        this.databaseClass = databaseClass;
        this.name = name;
        this.version = version;
    }

    public Class<?> getDatabaseClass() {
        return databaseClass;
    }

    public void addModelAdapter(e<?> adapter) {
        adapters.add(adapter);
    }

    public List<e<?>> getModelAdapters() {
        return adapters;
    }

    /** The open database, opened (and its tables created) on first use. */
    public synchronized i getWritableDatabase() {
        if (wrapper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), name + ".db", null, version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                }
            };
            wrapper = new i(helper.getWritableDatabase());
        }
        return wrapper;
    }

    private void createTables(SQLiteDatabase db) {
        for (e<?> adapter : adapters) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    /** Runs the work in one SQLite transaction on this thread; rolls back if it throws. */
    public void executeTransaction(ITransaction transaction) {
        i database = getWritableDatabase();
        SQLiteDatabase db = database.getDatabase();
        db.beginTransaction();
        try {
            transaction.execute(database);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** A background transaction for the work; add callbacks, build, then run with b(). */
    public g.Builder a(ITransaction transaction) {
        return new g.Builder(transaction, this);
    }

    /** Closes the database; the next use opens it again. */
    public synchronized void close() {
        if (helper != null) helper.close();
        helper = null;
        wrapper = null;
    }
}
