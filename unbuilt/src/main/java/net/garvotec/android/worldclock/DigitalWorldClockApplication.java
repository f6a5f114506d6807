/*
 * Sets up crash reporting when the app process starts and keeps the application context in a
 * static field.
 */
package net.garvotec.android.worldclock;

import android.app.Application;
import android.content.Context;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Crash reports are announced with a notification built from the listed string and icon resources,
 * and a dialog is configured by the dialog resources.
 */
@ReportsCrashes(formKey = "YOUR_FORM_KEY",
        mode = ReportingInteractionMode.NOTIFICATION,
        resNotifTickerText = R.string.crash_notif_ticker_text,
        resNotifTitle = R.string.crash_notif_title,
        resNotifText = R.string.crash_notif_text,
        resNotifIcon = android.R.drawable.stat_notify_error,
        resDialogIcon = android.R.drawable.ic_dialog_info,
        resDialogTitle = R.string.crash_dialog_title,
        resDialogText = R.string.crash_dialog_text,
        resDialogCommentPrompt = R.string.crash_dialog_comment_prompt,
        resDialogOkToast = R.string.crash_dialog_ok_toast)
public class DigitalWorldClockApplication extends Application {


    /**
     * Assigned only in onCreate, so it stays null until the application has been created.
     */
    private static Context applicationContext;


    @Override
    public void onCreate() {
        // Reporting is initialized first, so crashes later in startup can already be reported.
        ACRA.init(this);
        super.onCreate();
        applicationContext = this;

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
