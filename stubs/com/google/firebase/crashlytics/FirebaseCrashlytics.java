// Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics), which is not served here: reports are
// recorded locally (kept in memory and written to the log) and sent nowhere. Only the members the app
// calls are declared.
package com.google.firebase.crashlytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final List<Throwable> recorded = new ArrayList<>();
    private boolean collectionEnabled;
    private String userId = "";

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return instance; }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) { collectionEnabled = enabled; }

    public synchronized void setUserId(String id) { userId = id == null ? "" : id; }

    public synchronized void recordException(Throwable throwable) {
        if (!collectionEnabled) return;
        recorded.add(throwable);
        Log.w(TAG, "recorded exception (user " + userId + ")", throwable);
    }

    /** Nothing is sent anywhere: the recorded reports stay here. */
    public void sendUnsentReports() {
        Log.d(TAG, "sendUnsentReports: nothing is sent (stand-in), " + getRecordedExceptions().size() + " kept");
    }

    /** The exceptions recorded so far, oldest first. */
    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recorded));
    }
}
