/*
 * Called on the main thread by UpnpController.setVolume; onSuccess's data holds the requested
 * volume, and onFailure's data is null.
 */
package com.mh.movie.core.androidupnp.control.callback;

import com.mh.movie.core.androidupnp.entity.UpnpError;

/** Answer of the renderer to a volume change. */
public interface UpnpVolumeCallback {
    void onSuccess(UpnpError result);

    void onFailure(UpnpError result);
}
