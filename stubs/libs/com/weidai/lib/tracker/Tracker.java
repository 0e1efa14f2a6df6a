package com.weidai.lib.tracker;

import java.util.Map;

/** Stand-in for the weidai event tracker (not served by any registry): events are not recorded. */
public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public void trackEvent(String event, Map<String, ?> data) {
    }
}
