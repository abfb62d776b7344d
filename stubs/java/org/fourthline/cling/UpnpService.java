// Stand-in for the UPnP library's service, standing for the network: it holds the renderers on it (a
// TV) and, after a search, has each of them announce itself to the registry listeners on the main
// looper, as answers from the network arrive. No network is used.
package org.fourthline.cling;

import android.os.Handler;
import android.os.Looper;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.RegistryListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A class with a singleton here; in Cling, UpnpService is an interface, listeners are added to its
 * registry, and searches go through its control point.
 */
public class UpnpService {
    private static final UpnpService INSTANCE = new UpnpService();

    private final List<Device> network = Collections.singletonList(
            new Device("uuid:standin-tv", "urn:schemas-upnp-org:device:MediaRenderer:1", "Living Room TV"));
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UpnpService getInstance() {
        return INSTANCE;
    }

    /** The renderers on the network. */
    public List<Device> getDevices() {
        return new ArrayList<>(network);
    }

    public void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** Sends a search; each renderer on the network answers. */
    public void search() {
        main.post(() -> {
            for (Device device : network) {
                for (RegistryListener l : listeners) l.deviceAdded(device);
            }
        });
    }
}
