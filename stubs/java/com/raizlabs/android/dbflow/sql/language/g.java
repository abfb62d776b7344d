// Replacement for DBFlow (not served): DELETE FROM a model's table.
package com.raizlabs.android.dbflow.sql.language;

public class g {

    /** Rows of the table of the given model class; narrow with where, run with f(). */
    public <T> From<T> a(Class<T> table) {
        return new From<>("DELETE FROM ", table);
    }
}
