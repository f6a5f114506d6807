// Stand-in for the Flurry analytics agent (com.flurry.android), which is not served here: every call does
// nothing. Only the members the app calls are declared.
package com.flurry.android;

import android.content.Context;
import java.util.Map;

public final class FlurryAgent {
    private FlurryAgent() {}

    public static void onStartSession(Context context, String apiKey) {}

    public static void onEndSession(Context context) {}

    public static void onEvent(String eventName, Map<String, String> parameters) {}
}
