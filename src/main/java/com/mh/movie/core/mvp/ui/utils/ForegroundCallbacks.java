/*
 * Counts started activities app-wide and notifies listeners when that count leaves or returns to
 * 0. init registers one shared instance with the Application, and get throws until init has run.
 */
package com.mh.movie.core.mvp.ui.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells listeners when the app's first activity starts and when its last one stops. */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;
    /**
     * Copy-on-write, so a listener added during a notification does not break the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks get() {
        if (instance == null) throw new IllegalStateException("ForegroundCallbacks.init was not called");
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // started++ tests the old count, so only the first start notifies. Opening B from A starts
        // B before A stops, so the count goes 1, 2, 1 and no background call fires in between.
        if (started++ == 0) for (Listener l : listeners) l.onBecameForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The > 0 guard keeps a stop with no counted start from pushing the count negative.
        if (started > 0 && --started == 0) for (Listener l : listeners) l.onBecameBackground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
