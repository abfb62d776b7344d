// Replacement for DBFlow (not served): a cursor with by-name reads that default when the column is
// missing or NULL.
package com.raizlabs.android.dbflow.structure.b;

import android.database.Cursor;
import android.database.CursorWrapper;

public class j extends CursorWrapper {

    public j(Cursor cursor) {
        super(cursor);
    }

    private int present(String column) {
        int index = getColumnIndex(column);
        return index != -1 && !isNull(index) ? index : -1;
    }

    /** String of the named column, or null. */
    public String a(String column) {
        int index = present(column);
        return index != -1 ? getString(index) : null;
    }

    /** int of the named column, or 0. */
    public int b(String column) {
        int index = present(column);
        return index != -1 ? getInt(index) : 0;
    }

    /** long of the named column, or 0. */
    public long c(String column) {
        int index = present(column);
        return index != -1 ? getLong(index) : 0L;
    }
}
