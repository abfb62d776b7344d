/*
 * Keeps analytics events in one static list, with every method synchronized on the class. report
 * appends and trims the list to the most recent MAX_EVENTS, and logout empties it.
 */
package com.mh.movie.core.mvp.ui.utils;

import com.mh.movie.core.mvp.model.db.BaseAnalysisEvent;

import java.util.ArrayList;
import java.util.List;

/** Collects the analytics events of this run (the analytics service is a stand-in), newest last. */
public class AnalysisManager {
    private static final int MAX_EVENTS = 500;
    private static final List<BaseAnalysisEvent> EVENTS = new ArrayList<>();
    private static long sessionStart = System.currentTimeMillis();

    public static synchronized void report(BaseAnalysisEvent event) {
        if (event == null) return;
        EVENTS.add(event);
        // The 501st report drops the first event, and removing index 0 shifts every remaining
        // entry.
        if (EVENTS.size() > MAX_EVENTS) EVENTS.remove(0);
    }

    /** A new watch session starts now. */
    public static synchronized void startSession() {
        sessionStart = System.currentTimeMillis();
    }

    /** The account left: its events are dropped. */
    public static synchronized void logout() {
        EVENTS.clear();
    }
}
