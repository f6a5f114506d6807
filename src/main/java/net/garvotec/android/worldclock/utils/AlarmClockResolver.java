/*
 * Builds one MAIN intent and repeatedly points it at candidate clock activities, asking the
 * PackageManager whether each resolves. The first match is returned and reported through
 * FlurrySupport. Candidates are tried in this order: HTC, desk clock, the com.google desk clock
 * package, MotoBlur, Samsung, and finally the standard alarm clock. A failure during the vendor
 * probes is logged and falls through to the standard check. The result is null when even the
 * standard activity does not resolve.
 */
package net.garvotec.android.worldclock.utils;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

/**
 * Finds an intent that opens an alarm clock application installed on the
 * device, trying known vendor clock apps before the standard one.
 */
public class AlarmClockResolver {
    /**
     * Each pair is a package name and a fully qualified activity class. The class need not share
     * the package prefix, as the Froyo pair shows.
     */
    private static final String STD_ALARM_CLOCK_PKG_NAME = "com.android.alarmclock",

    STD_ALARM_CLOCK_INTENT_NAME = "com.android.alarmclock.AlarmClock",

    DESK_CLOCK_PKG_NAME = "com.android.deskclock",

    DESK_CLOCK_INTENT_NAME = "com.android.deskclock.AlarmClock",

    FROYO_ALARM_CLOCK_PKG_NAME = "com.google.android.deskclock",

    FROYO_ALARM_CLOCK_INTENT_NAME = "com.android.deskclock.AlarmClock",

    HTC_ALARM_CLOCK_PKG_NAME = "com.htc.android.worldclock",

    HTC_ALARM_CLOCK_INTENT_NAME = "com.htc.android.worldclock.WorldClockTabControl";

    /**
     * The activity name is built from the package name with .alarm.Alarm appended.
     */
    private static final String SAMSUNG_ALARM_CLOCK_PKG_NAME = "com.sec.android.app.clockpackage",
            SAMSUNG_ALARM_CLOCK_CONFIG_INTENT_NAME = SAMSUNG_ALARM_CLOCK_PKG_NAME
                    + ".alarm.Alarm";

    /**
     * The activity name is the package name with .SetAlarm appended.
     */
    private static final String MOTOBLUR_ALARM_CLOCK_PKG_NAME = "com.motorola.blur.alarmclock",
            MOTOBLUR_ALARM_CLOCK_CONFIG_INTENT_NAME = MOTOBLUR_ALARM_CLOCK_PKG_NAME
                    + ".SetAlarm";

    public static Intent changeAlarmSettings(PackageManager pm) {
        Intent alarmClockIntent = new Intent();
        alarmClockIntent.setAction("android.intent.action.MAIN");
        // This preset is what a null pm receives, unverified. With a non-null pm it is overwritten
        // by the first probe.
        alarmClockIntent.setClassName(STD_ALARM_CLOCK_PKG_NAME,
                STD_ALARM_CLOCK_INTENT_NAME);
        ResolveInfo alarmClockInfo;
        if (pm != null) {
            try {
                alarmClockIntent.setClassName(HTC_ALARM_CLOCK_PKG_NAME,
                        HTC_ALARM_CLOCK_INTENT_NAME);
                // A non-null ResolveInfo means the named activity is available on this device, and
                // the intent is returned as it stands.
                alarmClockInfo = pm.resolveActivity(alarmClockIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (alarmClockInfo != null) {
                    FlurrySupport.logHtcClock();
                    return alarmClockIntent;
                }
                // The same Intent object is reused, so each setClassName replaces the previous
                // target and only the component set last is returned.
                alarmClockIntent.setClassName(DESK_CLOCK_PKG_NAME,
                        DESK_CLOCK_INTENT_NAME);
                alarmClockInfo = pm.resolveActivity(alarmClockIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (alarmClockInfo != null) {
                    FlurrySupport.logDeskClock();
                    return alarmClockIntent;
                }
                alarmClockIntent.setClassName(
                        FROYO_ALARM_CLOCK_PKG_NAME,
                        FROYO_ALARM_CLOCK_INTENT_NAME
                );
                alarmClockInfo = pm.resolveActivity(alarmClockIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (alarmClockInfo != null) {
                    FlurrySupport.logFroYoAlarmClock();
                    return alarmClockIntent;
                }

                // MotoBlur stuff
                alarmClockIntent.setClassName(MOTOBLUR_ALARM_CLOCK_PKG_NAME,
                        MOTOBLUR_ALARM_CLOCK_CONFIG_INTENT_NAME);
                alarmClockInfo = pm.resolveActivity(alarmClockIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (alarmClockInfo != null) {
                    FlurrySupport.logMotoblurClock();
                    return alarmClockIntent;
                }

                // Samsung stuff
                alarmClockIntent.setClassName(SAMSUNG_ALARM_CLOCK_PKG_NAME,
                        SAMSUNG_ALARM_CLOCK_CONFIG_INTENT_NAME);
                alarmClockInfo = pm.resolveActivity(alarmClockIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (alarmClockInfo != null) {
                    FlurrySupport.logSamsungClock();
                    return alarmClockIntent;
                }
            } catch (Throwable throwable) {
                Log.e("AlarmDatabase", "Error while resolving intents",
                        throwable);
            }
            // if none of the above do the standard thing
            alarmClockIntent.setClassName(STD_ALARM_CLOCK_PKG_NAME,
                    STD_ALARM_CLOCK_INTENT_NAME);
            alarmClockInfo = pm.resolveActivity(alarmClockIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            // Null signals to the caller that no known clock UI exists.
            if (alarmClockInfo == null) {
                FlurrySupport.logUnknownAlarmClockUIProvider();
                Log.e("AlarmDatabase", "No known Alarm Clock UI provider");
                alarmClockIntent = null;
            } else {
                FlurrySupport.logStdClock();
            }
        }
        // With a null pm, every check is skipped and the standard intent preset at the top is
        // returned.
        return alarmClockIntent;
    }
}
