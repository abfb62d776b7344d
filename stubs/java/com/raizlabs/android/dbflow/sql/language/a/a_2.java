// Replacement for DBFlow (not served): a table column as the adapters list them.
package com.raizlabs.android.dbflow.sql.language.a;

public interface a_2 {
}
