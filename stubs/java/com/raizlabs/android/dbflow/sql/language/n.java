// Replacement for DBFlow (not served): a group of conditions joined with AND.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class n extends o {
    private final List<o> conditions = new ArrayList<>();

    private n() {
        super(null, null, null);
    }

    /** A new empty group. */
    public static n h() {
        return new n();
    }

    /** Adds a condition joined with AND. */
    public n a(o condition) {
        conditions.add(condition);
        return this;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append('(');
        for (int k = 0; k < conditions.size(); k++) {
            if (k > 0) sql.append(" AND ");
            conditions.get(k).appendTo(sql, args);
        }
        if (conditions.isEmpty()) sql.append("1");
        sql.append(')');
    }
}
