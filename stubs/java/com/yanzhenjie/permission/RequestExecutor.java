// Replacement for AndPermission (not served): a paused permission request.
package com.yanzhenjie.permission;

public interface RequestExecutor {
    /** Carries on: the grant state is checked again and the granted or denied callback runs. */
    void execute();

    /** Ends the request as denied. */
    void cancel();
}
