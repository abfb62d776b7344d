/*
 * Wraps the app's UpnpService singleton. start registers DeviceRegistry as a listener and search
 * asks the network for renderers, so start must run before search for the answers to reach the
 * registry's list.
 */
package com.mh.movie.core.androidupnp.service.manager;

import com.mh.movie.core.androidupnp.device.DeviceRegistry;

import org.fourthline.cling.UpnpService;

/**
 * The UPnP service of the app: once started, renderers that answer a search are added to
 * DeviceRegistry, the service's registry listener.
 */
public class UpnpServiceManager {
    private static final UpnpServiceManager INSTANCE = new UpnpServiceManager();

    public static UpnpServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        UpnpService.getInstance().addListener(DeviceRegistry.getInstance());
    }

    /** Asks the renderers on the network to announce themselves. */
    public synchronized void search() {
        UpnpService.getInstance().search();
    }
}
