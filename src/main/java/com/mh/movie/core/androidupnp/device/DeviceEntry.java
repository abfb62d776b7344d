/*
 * Immutable wrapper around one discovered Device; it is the element type of DeviceRegistry's list,
 * through which UpnpManager.connect reaches a renderer.
 */
package com.mh.movie.core.androidupnp.device;

import org.fourthline.cling.model.meta.Device;

/** A renderer found on the network. */
public class DeviceEntry {
    private final Device device;

    public DeviceEntry(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
