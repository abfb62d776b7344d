// Replacement for DBFlow (not served): one WHERE condition, "column op ?" with its value bound.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class o {
    private final String column;
    private final String operation;
    private final Object value;

    public o(String column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    /** Appends this condition's SQL to sql and its values to args, in slot order. */
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(column).append(operation).append('?');
        args.add(value);
    }
}
