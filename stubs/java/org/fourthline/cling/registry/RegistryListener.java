// Stand-in for the UPnP library's registry listener: told of each device that announces itself on
// the network.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public interface RegistryListener {
    /**
     * Cling's RegistryListener has remoteDeviceAdded, remoteDeviceRemoved and other callbacks that
     * take the Registry; this stub has only this one.
     */
    void deviceAdded(Device device);
}
