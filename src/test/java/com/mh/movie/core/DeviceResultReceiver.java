/*
 * Replaces ResultReceiver.send under Robolectric so that onReceiveResult runs on the receiver's
 * Handler when it has one, and runs at once otherwise.
 */
package com.mh.movie.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * ResultReceiver as a device runs it: a receiver made with a Handler gets each result posted to
 * that Handler's thread (ApkDialog's receiver updates its views there). Robolectric's own shadow
 * calls onReceiveResult on the sending thread and ignores the Handler.
 */
@Implements(ResultReceiver.class)
public class DeviceResultReceiver {
    @RealObject
    private ResultReceiver receiver;

    @Implementation
    protected void send(int resultCode, Bundle resultData) {
        // mHandler is the field where ResultReceiver keeps the Handler it was built with; it is
        // null for a receiver made without one.
        Handler handler = ReflectionHelpers.getField(receiver, "mHandler");
        Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(receiver, "onReceiveResult",
                ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
        // A posted result arrives only when that Handler's looper runs, so a test must idle or
        // wait before it checks what the receiver did.
        if (handler != null) {
            handler.post(deliver);
        } else {
            deliver.run();
        }
    }
}
