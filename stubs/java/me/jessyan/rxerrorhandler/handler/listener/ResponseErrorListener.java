// Error-handler replacement (written from this app's callers): receives each error that an
// ErrorHandleSubscriber is given.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
