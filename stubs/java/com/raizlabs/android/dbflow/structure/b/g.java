// Replacement for DBFlow (not served): a compiled SQLite statement the table adapters bind values to.
package com.raizlabs.android.dbflow.structure.b;

import android.database.sqlite.SQLiteStatement;

public class g {
    private final SQLiteStatement statement;

    public g(SQLiteStatement statement) {
        this.statement = statement;
    }

    public SQLiteStatement getStatement() {
        return statement;
    }

    /** Binds a whole number to 1-based slot index. */
    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    /** Binds a string, or SQL NULL for null, to 1-based slot index. */
    public void b(int index, String value) {
        if (value == null) statement.bindNull(index);
        else statement.bindString(index, value);
    }
}
