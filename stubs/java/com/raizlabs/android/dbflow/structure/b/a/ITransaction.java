// Replacement for DBFlow (not served): work run inside one database transaction.
package com.raizlabs.android.dbflow.structure.b.a;

import com.raizlabs.android.dbflow.structure.b.i;

public interface ITransaction {
    void execute(i databaseWrapper);
}
