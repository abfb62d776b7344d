// Replacement for DBFlow (not served): static start of the queries the table adapters build.
package com.raizlabs.android.dbflow.sql.language;

public class p {

    /** A select, used by the adapters to test whether a row exists. */
    public static Select b() {
        return new Select();
    }
}
