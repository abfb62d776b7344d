// Replacement for DBFlow (not served): SQL name helper.
package com.raizlabs.android.dbflow.sql;

public class c_2 {

    /** Backquotes a column or table name unless it is already backquoted. */
    public static String b(String name) {
        if (name == null) return null;
        if (name.length() > 1 && name.startsWith("`") && name.endsWith("`")) return name;
        return "`" + name.replace("`", "") + "`";
    }
}
