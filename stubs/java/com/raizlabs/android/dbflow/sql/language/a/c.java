// Replacement for DBFlow (not served): a column whose model type (V) is stored through a type
// converter as SQL type T.
package com.raizlabs.android.dbflow.sql.language.a;

import com.raizlabs.android.dbflow.a.h;

public class c<T, V> extends b_2<V> {

    /** Gives the converter for the column's table at call time. */
    public interface a_2 {
        h getTypeConverter(Class<?> modelClass);
    }

    private final b_2<T> sqlColumn;

    public c(Class<?> table, String columnName, boolean convertToDB, a_2 getter) {
        super(table, columnName);
        this.sqlColumn = new b_2<>(table, columnName);
    }

    /** The same column typed by its SQL value, for conditions on already converted values. */
    public b_2<T> b() {
        return sqlColumn;
    }
}
