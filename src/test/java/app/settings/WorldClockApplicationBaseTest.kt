/*
 * Checks what the manifest's application object sets up when Robolectric creates it. This covers
 * notification channels, ServiceLocator entries, analytics, logging, preference defaults, the
 * registered themes and the automatic start of the tick service. Robolectric runs onCreate before
 * each test, so most tests only read the state it left. Two tests change stored preferences or the
 * SDK level and then call app.onCreate() again to see how that second run reacts.
 */
package app.settings

import android.app.NotificationManager
import android.os.Build
import app.analytics.AnalyticsSupport
import app.analytics.FirebaseAnalyticsTracker
import app.logging.ErrorLogger
import app.prefs2.PreferenceRegistry
import app.utils.ServiceLocator
import app.widget2.StartReason
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.geonames.rest.GeonamesApi
import net.garvotec.android.worldclock.services.TickReceivingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import settings.WorldClockPrefs
import theme.ThemeManager
import timber.log.Timber

/** Application.onCreate as Android runs it for the manifest's application. */
@RunWith(RobolectricTestRunner::class)
class WorldClockApplicationBaseTest {

    /**
     * getApplication returns the instance Robolectric built from the manifest, so every test sees
     * the state its onCreate produced.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theManifestApplicationIsCreated() {
        assertTrue(app is DigitalWorldClockApplicationFree)
    }

    @Test
    fun createsTheThreeNotificationChannels() {
        val manager = app.getSystemService(NotificationManager::class.java)
        // getNotificationChannel returns null for an id onCreate did not create, so the reads
        // below then fail with a NullPointerException instead of an assertion message.
        val background = manager.getNotificationChannel("notification_channel_background_work")
        assertEquals(app.getString(R.string.notification_channel_widget_update_service), background.name)
        assertEquals(NotificationManager.IMPORTANCE_LOW, background.importance)
        assertFalse(background.canShowBadge())
        assertNull(background.sound)
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel("notification_channel_other_notifications").importance)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager.getNotificationChannel("notification_channel_application_killed").importance)
    }

    @Test
    fun registersTheServices() {
        val appInfo = ServiceLocator.get(AppInfo::class.java)
        assertEquals(R.string.app_name, appInfo.appName)
        assertEquals(app.getString(R.string.app_info_i18n_rating_server), appInfo.i18nRatingServer)
        assertEquals(app.getString(R.string.app_info_i18n_rating_project_id), appInfo.i18nRatingProjectId)
        assertEquals(app.getString(R.string.app_info_translation_url), appInfo.translationWebUrl)
        assertTrue(appInfo.openSourceLibraries.isNotEmpty())
        assertTrue(ServiceLocator.get(ErrorLogger::class.java) is ErrorLogger)
        // create builds a new instance on each call, as ServiceLocatorTest shows, so this checks
        // that a GeonamesApi can be built, not that one is cached.
        assertNotNull(ServiceLocator.create(GeonamesApi::class.java))
        assertTrue(AnalyticsSupport.impl is FirebaseAnalyticsTracker)
        // A positive tree count shows that onCreate planted at least one Timber tree.
        assertTrue(Timber.treeCount > 0)
    }

    @Test
    fun registersPreferenceDefaultsAndThemes() {
        assertEquals("theme_light_blue_gray", PreferenceRegistry.theme)
        assertEquals(false, PreferenceRegistry.cachedValues.get(R.string.pref_key_hide_background_reliability_tips))
        assertEquals(0L, PreferenceRegistry.cachedValues.get(R.string.pref_key_hide_notification_permission_hide_until))
        // Comparing lists makes the key order part of the check, with the light blue-gray theme
        // first.
        assertEquals(listOf("theme_light_blue_gray", "theme_default", "theme_default_light", "theme_dark", "theme_black"),
            ThemeManager.themes.keys.toList())
        assertFalse(ThemeManager.themes.getValue("theme_light_blue_gray").isDark)
        assertTrue(ThemeManager.themes.getValue("theme_black").isDark)
    }

    @Test
    fun anUnknownStoredThemeFallsBackToTheDefault() {
        // An id that is not among the registered themes; the second onCreate must replace it with
        // the default instead of keeping it.
        PreferenceRegistry.setTheme("theme_gone")
        app.onCreate()
        assertEquals("theme_light_blue_gray", PreferenceRegistry.theme)
    }

    @Test
    fun startsTheTickServiceBelowApi31WhenTheUserChoseAutostart() {
        // Marks the autostart choice as made and as yes, so the SDK level alone decides below
        // whether the service starts.
        WorldClockPrefs.create(app, -1).apply {
            putBoolean("automaticServiceStartupDecisionMade", true)
            putBoolean("startServiceAutomatically", true)
        }
        app.onCreate()
        // At the runner's own SDK level, onCreate starts no service even with autostart on.
        assertNull(shadowOf(app).nextStartedService)

        // SDK_INT is a static final field, so ReflectionHelpers overwrites it to send onCreate
        // down the pre-API-31 branch. The finally block writes 35 back even if onCreate throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
        try {
            app.onCreate()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
        // nextStartedService takes the earliest started-service intent not yet taken. The first
        // onCreate started none, so this intent comes from the SDK 30 run.
        val started = shadowOf(app).nextStartedService
        assertEquals(TickReceivingService::class.java.name, started.component!!.className)
        // The start reason travels in the source extra as the StartReason constant's name.
        assertEquals(StartReason.AUTOSTART.name, started.getStringExtra("source"))
    }
}
