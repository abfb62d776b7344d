/*
 * Callbacks a caller passes to UpnpController.addListener, which answers on the main thread with
 * onPositionInfo or, without a device, with onFailure.
 */
package com.mh.movie.core.androidupnp.control.callback;

import com.mh.movie.core.androidupnp.entity.UpnpError;

/** Answers of the renderer to a controller request; onPositionInfo carries a PositionInfo as data. */
public interface UpnpListener {
    void onSuccess(UpnpError result);

    void onFailure(UpnpError result);

    void onPositionInfo(UpnpError result);
}
