// Replacement for DBFlow (not served): the open SQLite database, running SQL with bound parameters.
package com.raizlabs.android.dbflow.structure.b;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

/**
 * Wraps an open SQLiteDatabase; query and executeUpdateDelete bind args to slots 1, 2, ... by
 * type: Boolean as 1 or 0, Float and Double as real, other Numbers as long, byte[] as blob, else
 * toString.
 */
public class i {
    private final SQLiteDatabase database;

    public i(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public SQLiteStatement compileStatement(String sql) {
        return database.compileStatement(sql);
    }

    /** Runs a query, binding args by type (null, whole number, real, else text). */
    public j query(String sql, final Object[] args) {
        Cursor cursor = database.rawQueryWithFactory((db, driver, editTable, query) -> {
            bindAll(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
        return new j(cursor);
    }

    /** Runs an UPDATE or DELETE with bound args and returns the number of rows changed. */
    public long executeUpdateDelete(String sql, Object[] args) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bindAll(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    static void bindAll(SQLiteProgram program, Object[] args) {
        if (args == null) return;
        for (int k = 0; k < args.length; k++) {
            Object value = args[k];
            int index = k + 1;
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Boolean) {
                program.bindLong(index, ((Boolean) value) ? 1 : 0);
            } else if (value instanceof Float || value instanceof Double) {
                program.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                program.bindBlob(index, (byte[]) value);
            } else {
                program.bindString(index, value.toString());
            }
        }
    }
}
