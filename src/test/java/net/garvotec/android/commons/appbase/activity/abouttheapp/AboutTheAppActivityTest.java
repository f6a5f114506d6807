package net.garvotec.android.commons.appbase.activity.abouttheapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.garvotec.android.commons.appbase.AppInfo;
import net.garvotec.android.commons.appbase.OpenSourceLibrary;
import net.garvotec.android.commons.appbase.activity.sendlog.SendLogActivity;
import net.garvotec.android.commons.appbase.activity.terminationreason.ExitReasonsActivity;
import net.garvotec.android.worldclock.AppStartForTests;
import net.garvotec.android.worldclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Calendar;

import app.common.DeviceInfo;

/** About screen: app info, open-source libraries, and its menu to exit reasons and send log. */
@RunWith(RobolectricTestRunner.class)
public class AboutTheAppActivityTest {

    private Application app;

    @Before
    public void appStart() {
        app = RuntimeEnvironment.getApplication();
        AppStartForTests.init(app);
    }

    private AboutTheAppActivity open() {
        AppInfo appInfo = new AppInfo(R.string.app_name, 2010,
                new OpenSourceLibrary[]{
                        new OpenSourceLibrary("Joda-Time", "Copyright Joda.org", "https://www.joda.org/joda-time/", "Apache 2.0"),
                        new OpenSourceLibrary("Timber", "Copyright Jake Wharton", "https://github.com/JakeWharton/timber", "Apache 2.0")},
                "http://127.0.0.1:8080/faq", "http://127.0.0.1:8080/translate", null, "Thanks", "<b>Translators</b>",
                "worldclock", "127.0.0.1:8443");
        // The extra key is written as a literal string, so a change to the key the activity reads
        // would break every test here.
        Intent intent = new Intent(app, AboutTheAppActivity.class).putExtra("AboutTheAppActivity.extra.APP_INFO", appInfo);
        return Robolectric.buildActivity(AboutTheAppActivity.class, intent).setup().get();
    }

    @Test
    public void aboutShowsTheAppInfo() {
        AboutTheAppActivity activity = open();
        assertEquals(app.getString(R.string.app_name), activity.getBinding().getAppName().getText().toString());
        // Only the prefix is checked, so the test does not depend on the build's version name.
        assertTrue(activity.getBinding().getVersion().getText().toString().startsWith("Version "));
        assertTrue(activity.getBinding().getCopyright().getText().toString()
                .contains("2010-" + Calendar.getInstance().get(Calendar.YEAR)));
        assertEquals(DeviceInfo.getUserId(app), activity.getBinding().getCrashlyticsId().getText().toString());
        LinearLayout libraries = activity.getBinding().getLibrariesContainer();
        // One row per library, in array order, so index 1 is the second library.
        assertEquals(2, libraries.getChildCount());
        assertEquals("Timber", ((TextView) libraries.getChildAt(1)
                .findViewById(R.id.appbase_list_of_opensource_libs_library_name)).getText().toString());
        // The credits were given as markup with a bold tag, and the shown text has no tags, so the
        // markup is rendered and not printed literally.
        assertEquals("Translators", activity.getBinding().getExtraCreditsContent().getText().toString());
    }

    @Test
    public void menuOpensExitReasonsAndSendLog() {
        AboutTheAppActivity activity = open();
        // The item is passed straight to onOptionsItemSelected, with no inflated menu, so only its
        // id matters.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.appbase_activity_about_the_app_menu_exit_reasons));
        // getNextStartedActivity removes the intent it returns, so the next call sees the send-log
        // start rather than this one again.
        assertEquals(ExitReasonsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.appbase_activity_about_the_app_menu_send_log));
        assertEquals(SendLogActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheCrashlyticsIdSharesIt() {
        AboutTheAppActivity activity = open();
        activity.getBinding().getCrashlyticsId().performClick();
        // The started intent is a chooser, and the actual share intent is inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The check uses contains, so any wording around the id is accepted.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(DeviceInfo.getUserId(app)));
    }
}
