// Replacement for DBFlow (not served): runs a select in a transaction and hands the rows to a
// callback on the main thread.
package com.raizlabs.android.dbflow.structure.b.a;

import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.structure.b.i;

import java.util.List;

public class f<T> implements ITransaction {

    public interface c<T> {
        void onListQueryResult(f transaction, List<T> tResult);
    }

    private final From<T> query;
    private final c<T> listCallback;

    public f(From<T> query, c<T> listCallback) {
        this.query = query;
        this.listCallback = listCallback;
    }

    @Override
    public void execute(i databaseWrapper) {
        List<T> rows = query.d();
        if (listCallback != null) g.postMain(() -> listCallback.onListQueryResult(this, rows));
    }
}
