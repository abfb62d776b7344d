// Replacement for DBFlow (not served): a query on one model's table with AND-joined conditions.
// Values are bound as parameters.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.b.a_2;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class From<T> {
    private final String verb;
    private final Class<T> table;
    private final List<o> conditions = new ArrayList<>();

    From(String verb, Class<T> table) {
        this.verb = verb;
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    /**
     * This returns the same query object, while DBFlow returns a separate Where. Repeated calls
     * keep adding AND-joined conditions. DBFlow writes the values into the SQL text as escaped
     * literals instead of binding them.
     */
    public From<T> where(o... conditions) {
        this.conditions.addAll(Arrays.asList(conditions));
        return this;
    }

    private String sql(List<Object> args, String suffix) {
        StringBuilder sql = new StringBuilder(verb).append(adapter().getTableName());
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            for (int k = 0; k < conditions.size(); k++) {
                if (k > 0) sql.append(" AND ");
                conditions.get(k).appendTo(sql, args);
            }
        }
        return sql.append(suffix).toString();
    }

    @SuppressWarnings("unchecked")
    private e<T> adapter() {
        return (e<T>) FlowManager.g(table);
    }

    private List<T> list(i wrapper, String suffix) {
        List<Object> args = new ArrayList<>();
        String sql = sql(args, suffix);
        List<T> result = new ArrayList<>();
        e<T> adapter = adapter();
        j cursor = wrapper.query(sql, args.toArray());
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** All matching rows as models. */
    public List<T> d() {
        return list(FlowManager.getWritableDatabaseForTable(table), "");
    }

    /** The first matching row, or null. */
    public T querySingle() {
        List<T> rows = list(FlowManager.getWritableDatabaseForTable(table), " LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Whether any row matches, read through the given database. */
    public boolean d(i wrapper) {
        return !list(wrapper, " LIMIT 1").isEmpty();
    }

    /** Runs the statement (a delete) and returns the number of rows changed. */
    public long f() {
        List<Object> args = new ArrayList<>();
        String sql = sql(args, "");
        return FlowManager.getWritableDatabaseForTable(table).executeUpdateDelete(sql, args.toArray());
    }

    /** This query run in the background, with its results given on the main thread. */
    public a_2<T> g() {
        return new a_2<>(this);
    }
}
