// Replacement for DBFlow (not served): a select run in the background; rows and errors reach the
// callbacks on the main thread.
package com.raizlabs.android.dbflow.sql.b;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.structure.b.a.f;
import com.raizlabs.android.dbflow.structure.b.a.g;

public class a_2<T> {
    private final From<T> query;
    private f.c<T> listCallback;
    private g.b_2 error;

    public a_2(From<T> query) {
        this.query = query;
    }

    public a_2<T> a(f.c<T> listCallback) {
        this.listCallback = listCallback;
        return this;
    }

    public a_2<T> a(g.b_2 error) {
        this.error = error;
        return this;
    }

    /** Runs the query. */
    public void b() {
        FlowManager.getDatabaseForTable(query.getTable())
                .a(new f<>(query, listCallback)).a(error).a().b();
    }
}
