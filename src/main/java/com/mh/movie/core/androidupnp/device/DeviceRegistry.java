/*
 * Collects renderers as the UPnP registry reports them and hands out copies of the list. Both
 * methods hold the instance lock, so a copy never sees a half-done add.
 */
package com.mh.movie.core.androidupnp.device;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.RegistryListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The renderers found so far, in the order they were found; it listens to the UPnP registry for them. */
public class DeviceRegistry implements RegistryListener {
    private static final DeviceRegistry INSTANCE = new DeviceRegistry();
    /**
     * Insertion order is what UpnpManager.connect's index refers to.
     */
    private final List<DeviceEntry> devices = new ArrayList<>();

    public static DeviceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized Collection<DeviceEntry> getDevices() {
        return new ArrayList<>(devices);
    }

    /** A renderer announced itself; one already known (same identity) is not added twice. */
    @Override
    public synchronized void deviceAdded(Device device) {
        // A linear scan compares identities, so a second announcement of the same renderer keeps
        // its first position.
        for (DeviceEntry e : devices) if (e.getDevice().getIdentity().equals(device.getIdentity())) return;
        devices.add(new DeviceEntry(device));
    }
}
