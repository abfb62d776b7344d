// Replacement for AndPermission (not served): explains denied permissions to the user, then
// resumes (execute) or ends (cancel) the request through the executor.
package com.yanzhenjie.permission;

import android.content.Context;

public interface Rationale<T> {
    void showRationale(Context context, T data, RequestExecutor executor);
}
