// Error-handler replacement (written from this app's callers): passes errors to the configured
// listener, or logs them when none is set.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;
import android.util.Log;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class RxErrorHandler {
    private final Context context;
    private final ResponseErrorListener listener;

    /**
     * Built with a public constructor here; the library's RxErrorHandler is built through
     * RxErrorHandler.builder().
     */
    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void handleError(Throwable t) {
        if (listener != null) listener.handleResponseError(context, t);
        else Log.w("RxErrorHandler", "unhandled error", t);
    }
}
