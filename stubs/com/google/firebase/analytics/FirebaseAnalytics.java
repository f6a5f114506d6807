// Stand-in for Firebase Analytics (com.google.firebase.analytics), which is not served here: events are
// recorded locally (kept in memory and written to the log) and sent nowhere. Only the members the app
// calls are declared.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<Event> events = new ArrayList<>();

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        synchronized (events) {
            events.add(new Event(name, copy));
        }
        Log.d(TAG, "event " + name + " " + copy);
    }

    public void resetAnalyticsData() {
        synchronized (events) {
            events.clear();
        }
        Log.d(TAG, "analytics data reset");
    }

    /** The events logged since the start (or the last reset), oldest first. */
    public List<Event> getLoggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /** An event name constant holder, and one logged event (its name and parameters). */
    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";

        private Param() {}
    }
}
