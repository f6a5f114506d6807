/*
 * Opens GlobalPreferencesActivity after the shared app start and works on the
 * GlobalPreferencesFragment it hosts. open builds, sets up and idles the activity. The tests click
 * preferences, then check the global WorldClockPrefs (widget id -1), a local broadcast, and the
 * services started and stopped through the shadow application. They also check the activity
 * started for a result and billing state reached through ServiceLocator. Test purchases are added
 * through static BillingClient methods, so the platinum test clears them and queries again in a
 * finally block. Otherwise later tests could still see platinum as owned.
 */
package net.garvotec.android.worldclock.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import net.garvotec.android.worldclock.AppStartForTests;
import net.garvotec.android.worldclock.R;
import net.garvotec.android.worldclock.activities.fragments.GlobalPreferencesFragment;
import net.garvotec.android.worldclock.services.TickReceivingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import app.billing.BillingManager;
import app.prefs2.PreferenceRegistry;
import app.utils.ServiceLocator;
import billing.BillingHandler;
import com.android.billingclient.api.BillingClient;
import app.upgrade.dialog.PaidFeatureDialogFragment;
import app.settings2.SettingsActionCallback;
import settings.WorldClockPrefs;

/** Global settings: the screen, 24-hour format, automatic service start; the premium-theme gate. */
@RunWith(RobolectricTestRunner.class)
public class GlobalPreferencesActivityTest {

    private Application app;

    @Before
    public void appStart() {
        app = RuntimeEnvironment.getApplication();
        // Registering theme_light_blue_gray as the theme default here gives the theme summary its
        // expected label, and it is the theme still reported after a premium pick is refused.
        AppStartForTests.init(app);
    }

    private GlobalPreferencesFragment open() {
        GlobalPreferencesActivity activity = Robolectric.buildActivity(GlobalPreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GlobalPreferencesFragment fragment = (GlobalPreferencesFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.globalPreferencesFragment);
        // A missing fragment fails here rather than as a null dereference later in the test.
        assertNotNull(fragment);
        return fragment;
    }

    @Test
    public void settingsScreenShowsThePreferences() {
        GlobalPreferencesFragment fragment = open();
        ListPreference theme = fragment.findPreference(app.getString(R.string.pref_key_theme));
        assertEquals(app.getString(R.string.theme_name_light_blue_gray), String.valueOf(theme.getSummary()));
        ListPreference nightStarts = fragment.findPreference("nightStartsAt");
        // Global settings are the prefs for widget id -1; the list shows the stored night start,
        // and its summary is the label of the matching entry.
        assertEquals(WorldClockPrefs.create(app, -1).getNightStartsAt(), nightStarts.getValue());
        assertEquals(String.valueOf(nightStarts.getEntry()), String.valueOf(nightStarts.getSummary()));
        assertNotNull(fragment.findPreference("use24hoursFormat"));
        assertNotNull(fragment.findPreference("startAutomatically"));
        // The rows are on screen.
        assertTrue(fragment.getListView().getAdapter().getItemCount() >= 8);
    }

    @Test
    public void toggling24HoursStoresTheFormatAndTellsTheClocks() {
        List<Intent> broadcasts = new ArrayList<>();
        // The receiver is registered before the screen opens, so a broadcast sent while it starts
        // would be counted too; exactly one must arrive, from the toggle.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("net.garvotec.android.worldclock.actions.MY_TIMEZONES_UPDATED"));
        GlobalPreferencesFragment fragment = open();
        CheckBoxPreference use24 = fragment.findPreference("use24hoursFormat");
        boolean before = use24.isChecked();
        use24.performClick();
        // LocalBroadcastManager delivers on the main looper, so the broadcast only reaches the
        // receiver after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, WorldClockPrefs.create(app, -1).use24HoursFormat());
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void withPlatinumOwnedTheAdsCategoryGoesAndTheSettingsStillWork() {
        // The purchase is registered and queried before the screen is built, so the fragment
        // already sees platinum as owned when it builds its rows.
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, app.getString(R.string.sku_platinum_edition));
        BillingManager billing = (BillingManager) ServiceLocator.get(BillingHandler.class);
        try {
            billing.queryPurchases();
            // The query result is handed back on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            GlobalPreferencesFragment fragment = open();
            assertNull(fragment.findPreference(app.getString(R.string.pref_key_ads_category)));
            CheckBoxPreference use24 = fragment.findPreference("use24hoursFormat");
            boolean before = use24.isChecked();
            use24.performClick();
            // No idle comes before this check, so the toggle stores its value synchronously even
            // with platinum owned.
            assertEquals(!before, WorldClockPrefs.create(app, -1).use24HoursFormat());
        } finally {
            BillingClient.clearTestPurchases();
            billing.queryPurchases();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void togglingAutostartStoresTheChoiceAndStartsOrStopsTheService() {
        GlobalPreferencesFragment fragment = open();
        CheckBoxPreference autostart = fragment.findPreference("startAutomatically");
        assertTrue(autostart.isChecked());
        autostart.performClick();
        WorldClockPrefs prefs = WorldClockPrefs.create(app, -1);
        // Each getBoolean2 default is the opposite of the expected value, so these checks fail if
        // nothing was stored. Unchecking stores false, sets the decision flag and stops
        // TickReceivingService.
        assertFalse(prefs.getBoolean2("startServiceAutomatically", true));
        assertTrue(prefs.getBoolean2("automaticServiceStartupDecisionMade", false));
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(TickReceivingService.class.getName(), stopped.getComponent().getClassName());

        autostart.performClick();
        assertTrue(prefs.getBoolean2("startServiceAutomatically", false));
        // Checking the box again starts the service once more.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TickReceivingService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theScreenRestartsWhenTheUpgradeScreenItOpenedReturns() {
        GlobalPreferencesFragment fragment = open();
        GlobalPreferencesActivity activity = (GlobalPreferencesActivity) fragment.requireActivity();
        // The callback is invoked directly with 0, with no row click, and starts
        // UpgradeAppActivity for a result.
        new SettingsActionCallback(fragment, 0).invoke();
        ShadowActivity.IntentForResult upgrade = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UpgradeAppActivity.class.getName(), upgrade.intent.getComponent().getClassName());
        assertEquals(1475, upgrade.requestCode);

        // Even a cancelled result rebuilds the screen: the fragment found afterwards is a new
        // instance.
        shadowOf(activity).receiveResult(upgrade.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.globalPreferencesFragment));
    }

    @Test
    public void premiumThemeIsRefusedWithoutTheCustomizationPackAndItsDialogLeadsToBilling() {
        GlobalPreferencesFragment fragment = open();
        Preference theme = fragment.findPreference(app.getString(R.string.pref_key_theme));
        // Picking a premium theme goes through the preference's change listener, which refuses it.
        assertFalse(theme.callChangeListener("theme_dark"));
        // The refused value is never stored, so the registry still reports the default theme.
        assertEquals("theme_light_blue_gray", PreferenceRegistry.INSTANCE.getTheme());
        // ... and opens the paid-feature dialog for its source.
        GlobalPreferencesActivity activity = (GlobalPreferencesActivity) fragment.requireActivity();
        // The dialog is shown through a fragment transaction, so idling commits it before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        PaidFeatureDialogFragment dialog = (PaidFeatureDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("PaidFeatureDialogFragment");
        assertEquals("global_preferences", dialog.requireArguments().getString("source"));
        // Its platinum card shows the price billing gives (the stand-in's one price).
        TextView price = dialog.getDialog().findViewById(R.id.dialogPaidFeaturePlatinumProduct).findViewById(R.id.priceTv);
        assertEquals("$1.99", price.getText().toString());
        // Its platinum card starts the purchase at the billing stand-in, which ends it cancelled: unpaid.
        ShadowLog.clear();
        // ShadowLog was cleared just before, so the search below sees only the messages of this
        // purchase flow.
        dialog.getDialog().findViewById(R.id.dialogPaidFeaturePlatinumProduct).findViewById(R.id.purchaseBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancelled purchase dismisses the dialog.
        assertFalse(dialog.isAdded());
        boolean cancelled = false;
        // The cancellation is visible only as a log message, so every log entry is scanned for it;
        // ownership stays false afterwards.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            cancelled |= item.msg.contains("User canceled the purchase");
        }
        assertTrue(cancelled);
        assertFalse(dialog.inAppPurchasesInfoViewModel.isPlatinumEditionOwned());
        // A free theme is accepted.
        assertTrue(theme.callChangeListener("theme_light_blue_gray"));
    }
}
