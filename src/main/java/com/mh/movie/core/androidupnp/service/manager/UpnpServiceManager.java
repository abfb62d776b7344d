package com.mh.movie.core.androidupnp.service.manager;

/**
 * The UPnP service of the app: once started, renderers that answer a search are added to
 * DeviceRegistry (the UPnP side is the Cling stand-in, which has no network discovery).
 */
public class UpnpServiceManager {
    private static final UpnpServiceManager INSTANCE = new UpnpServiceManager();
    private boolean started;
    private long lastSearch;

    public static UpnpServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        started = true;
    }

    /** Asks the renderers on the network to announce themselves. */
    public synchronized void search() {
        lastSearch = System.currentTimeMillis();
    }
}
