// Replacement for DBFlow (not served): converts a UUID to its TEXT form and back.
package com.raizlabs.android.dbflow.a;

import java.util.UUID;

public class i extends h<String, UUID> {

    /** Value stored in SQL; null stays null. */
    public String a(UUID model) {
        return model != null ? model.toString() : null;
    }

    /** Model value read from SQL; null stays null. */
    public UUID a(String data) {
        return data != null ? UUID.fromString(data) : null;
    }
}
