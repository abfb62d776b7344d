// MVP framework replacement (written from this app's callers): the empty hooks that some views call
// from their loading and bus overrides (a, b); they do nothing.
package com.jess.arms.mvp;

public final class d {
    private d() {
    }

    public static void a(Object view) {
    }

    public static void b(Object view) {
    }
}
