// Replacement for DBFlow (not served): a typed table column that builds conditions.
package com.raizlabs.android.dbflow.sql.language.a;

import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.language.o;

public class b_2<T> implements a_2 {
    protected final String columnName;

    public b_2(Class<?> table, String columnName) {
        this.columnName = columnName;
    }

    /** Condition: column = value (value bound as a parameter). */
    public o eq(T value) {
        return new o(c_2.b(columnName), "=", value);
    }
}
