/*
 * Sends usage analytics through FlurryAgent: two methods open and close a session for a Context,
 * and the rest record named events, each built by logEvent. Only logTimeZone and logBackground
 * attach parameters; the others send an event name with an empty parameter map.
 */
package net.garvotec.android.worldclock.utils;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class FlurrySupport {

    public static void onStartSession(Context context) {
        FlurryAgent.onStartSession(context, "YOUR_FLURRY_API_KEY");
    }

    public static void onSessionStop(Context context) {
        FlurryAgent.onEndSession(context);
    }

    /**
     * Records both zone IDs as one event, under the keys localTimezone and remoteTimezone.
     */
    public static void logTimeZone(String localTimezone, String remoteTimezone) {
        logEvent("e_timezone", "localTimezone", localTimezone, "remoteTimezone", remoteTimezone);
    }

    /**
     * Treats params as alternating names and values, so ("a", "1", "b", "2") yields {a=1, b=2}.
     * With an odd count the last name is dropped, because the loop runs params.length / 2 times;
     * with no params the map is empty.
     */
    private static void logEvent(String eventName, String... params) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < params.length / 2; i++) {
            map.put(params[i * 2], params[i * 2 + 1]);
        }
        FlurryAgent.onEvent(eventName, map);
    }

    public static void logBackground(String background) {
        logEvent("e_background", "background", background);
    }

    public static void logKilled() {
        logEvent("e_killed");
    }

    public static void logStdClock() {
        logEvent("e_stdclock");
    }

    public static void logDeskClock() {
        logEvent("e_deskclock");

    }

    public static void logHtcClock() {
        logEvent("e_htcclock");
    }

    public static void logAlarmClockInvocationException() {
        logEvent("e_alarm_exception");
    }

    public static void logHelixLauncher2() {
        logEvent("e_helix_launcher2");
    }

    public static void logFroYoAlarmClock() {
        logEvent("e_froyouclock");
    }

    public static void logUnknownAlarmClockUIProvider() {
        logEvent("e_unknown_alarm_clock");
    }

    public static void logDonateActivity() {
        logEvent("e_donate_activity");
    }

    public static void logPayPalLinkClicked() {
        logEvent("e_paypal_link_clicked");
    }

    public static void logMotoblurClock() {
        logEvent("e_motoblur_clock");
    }

    public static void logConfigureActivity() {
        logEvent("e_configure_activity");
    }

    public static void logSamsungClock() {
        logEvent("e_samsung_clock");

    }

}
