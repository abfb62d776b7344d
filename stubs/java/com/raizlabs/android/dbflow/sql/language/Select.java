// Replacement for DBFlow (not served): SELECT * FROM a model's table.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <T> From<T> from(Class<T> table) {
        return new From<>("SELECT * FROM ", table);
    }
}
