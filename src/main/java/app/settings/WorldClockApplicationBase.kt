/*
 * Sets up process-wide state when the application starts: MultiDex, consent, logging and crash
 * reporting, analytics, notification channels, service registrations, preference defaults, themes
 * and ad mediation. Most steps write to static holders such as AdsFeature, AndroidLogger,
 * ServiceLocator, PreferenceRegistry, ThemeManager and AdProviders, which other code then reads.
 * Later steps in onCreate that read those holders depend on the earlier assignments, so the order
 * matters. Subclasses supply the upgrade screen and must be DigitalWorldClockApplicationFree, or
 * the ad setup fails.
 */
package app.settings

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.multidex.MultiDex
import adevents.AnalyticsLogger
import ads.AdManagerImpl
import ads.AdProviders
import ads.AdsFeature
import ads.levelplay.LevelPlayAdapter
import ads.mediation.AdMobBannerMediationAdapter
import app.analytics.AnalyticsSupport
import app.analytics.FirebaseAnalyticsTracker
import app.base.BaseApplication
import app.common.DeviceInfo
import app.common.ViewVisibility
import app.consent2.ConsentManager
import app.error.ErrorInfoFactory
import app.logging.ErrorLogger
import app.placements.AdPlacement
import app.prefs2.PreferenceRegistry
import app.timezones.TimezoneDbNames
import app.utils.AndroidLogger
import app.utils.ServiceFactory
import app.utils.ServiceLocator
import app.widget2.WidgetUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.AppEventHandler
import com.ironsource.sdk.controller.FunctionByKind
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.geonames.db.GeonamesEndpoint
import net.garvotec.android.worldclock.geonames.rest.GeonamesApi
import theme.ThemeDefinitions
import theme.ThemeManager
import timber.log.Timber

abstract class WorldClockApplicationBase : BaseApplication() {

    /**
     * This is final so no subclass can skip MultiDex.install, which has to run as soon as the base
     * context is attached, before code from secondary dex files is loaded.
     */
    public final override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /** Opens the upgrade screen for [activity]; [source] tells it which option led there. */
    abstract fun openUpgradeScreen(activity: Activity, source: String, requestCode: Int)

    override fun onCreate() {
        super.onCreate()
        AdsFeature.DEFAULT = ConsentManager(isDebugBuild = false)
        ViewVisibility.key = "SECRET_KEY_PLACEHOLDER"
        AndroidLogger.tag = "WorldClockWidget"
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(true)
        // This runs only while no Timber tree is planted, so the debug tree is never planted
        // twice, and the Crashlytics user id is set only on this path.
        if (Timber.treeCount == 0) {
            AndroidLogger.enabled = true
            crashlytics.setUserId(DeviceInfo.getUserId(applicationContext))
            Timber.plant(Timber.DebugTree())
        }

        AnalyticsSupport.impl = FirebaseAnalyticsTracker(applicationContext)

        // Deletes the first six database files named in TimezoneDbNames.databaseNames, if they
        // exist on disk; that collection needs at least six entries, or this throws an
        // index-out-of-bounds exception.
        for (i in 0 until 6) {
            TimezoneDbNames.databaseNames[i].let { name ->
                getDatabasePath(name).let { if (it.exists()) it.delete() }
            }
        }

        // Create notification channels if they do not exist yet.
        // Do this only if API level is 26 or higher, because
        // NotificationChannel is available from API level 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications refer to these channel id strings when they are posted, so changing
            // one of them creates a separate channel rather than renaming the existing one.
            listOf(
                    NotificationChannel(
                            "notification_channel_background_work",
                            getString(R.string.notification_channel_widget_update_service),
                            NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        // Silences the background-work channel and hides its launcher badge.
                        setSound(null, null)
                        setShowBadge(false)
                    },
                    NotificationChannel(
                            "notification_channel_other_notifications",
                            getString(R.string.notification_channel_other_notifications),
                            NotificationManager.IMPORTANCE_LOW
                    ).apply {
                        setSound(null, null)
                    },
                    NotificationChannel(
                            "notification_channel_application_killed",
                            getString(R.string.notification_channel_application_killed_info),
                            NotificationManager.IMPORTANCE_DEFAULT
                    ).apply {
                        // This channel has default importance, unlike the two low-importance
                        // channels above, but it still plays no sound.
                        setSound(null, null)
                    }

            ).also {
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                        .apply { it.forEach { createNotificationChannel(it) } }
            }
        }

        // The context is set before the registrations, and these services can be fetched from
        // ServiceLocator only once this block has run.
        ServiceLocator.apply {
            context = applicationContext.applicationContext
            register(GeonamesApi::class.java, ServiceFactory(27))
            register(GeonamesEndpoint::class.java, ServiceFactory(28))
            register(AppInfo::class.java, FunctionByKind(this@WorldClockApplicationBase, 6))
            register(ErrorInfoFactory::class.java, ServiceFactory(29))
            register(ErrorLogger::class.java, AppServiceFactory(0))
        }

        // The keys are string resource ids, not key strings. The hide-until value starts at 0, so the
        // notification-permission message shows until "Not now" hides it.
        PreferenceRegistry.apply {
            // These defaults are registered before the theme check below, which reads
            // PreferenceRegistry.theme.
            mapOf(
                    Pair(R.string.pref_key_theme, "theme_light_blue_gray"),
                    Pair(R.string.pref_key_hide_background_reliability_tips, false),
                    Pair(R.string.pref_key_hide_notification_permission_hide_until, 0L)
            ).also { map ->
                registerPreferenceChangeListener(applicationContext, map)
            }
        }

        // themes not listed here are dark
        val lightThemeIds = arrayOf("theme_light_blue_gray", "theme_default", "theme_default_light")

        // filter theme list not to contain material_me theme
        val themes = ThemeDefinitions.themes
                .filter { it.first != "theme_material_me" }
                .map {
                    // Each kept theme is copied with isDark set from lightThemeIds; for example,
                    // "theme_default" gets isDark false, while any name not in that array gets
                    // true.
                    it.let { (name, themeInfo) ->
                        Pair(name,
                                when (name) {
                                    "theme_material_me" -> themeInfo.copy(isDark = true, textShadowSupported = false) // just in case
                                    else -> themeInfo.copy(isDark = name !in lightThemeIds)
                                }
                        )
                    }
                }.sortedWith(SortComparator(lightThemeIds, 0)).toTypedArray()

        // A stored theme that is not registered, such as "theme_material_me", which the filter
        // above removes, is reset to "theme_light_blue_gray" before ThemeManager receives the
        // theme list.
        val currentTheme = PreferenceRegistry.theme
        if (currentTheme !in themes.map { it.first }) {
            PreferenceRegistry.setTheme("theme_light_blue_gray")
        }

        // init themes manager
        ThemeManager.registerThemes(*themes)

        // The cast throws ClassCastException unless the running subclass is
        // DigitalWorldClockApplicationFree.
        val context: Context = this as DigitalWorldClockApplicationFree
        AdProviders.errorHandler = AppEventHandler(8)
        // Both ad adapters below share this one logger.
        val adsLogger = AnalyticsLogger(6)
        // Each Pair maps an ad placement to the string resource holding its unit id; AdMob gets
        // banner and native units for both the widget-configuration screen and the main screen.
        val adMob = AdMobBannerMediationAdapter(
                context.getString(R.string.ironsource_app_key),
                listOf("TEST_DEVICE_ID_PLACEHOLDER"),
                adsLogger,
                context.getString(R.string.ad_label_native),
                Pair(AdPlacement.CONFIGURE_WIDGET, context.getString(R.string.admob_add_widget_screen)),
                Pair(AdPlacement.CONFIGURE_WIDGET_NATIVE, context.getString(R.string.admob_add_widget_screen_native)),
                Pair(AdPlacement.MAIN_ACTIVITY, context.getString(R.string.admob_main_screen)),
                Pair(AdPlacement.MAIN_ACTIVITY_NATIVE, context.getString(R.string.admob_main_screen_native))
        )
        // LevelPlay gets only the two banner placements and no native ones.
        val levelPlay = LevelPlayAdapter(
                context.getString(R.string.ironsource_app_key),
                adsLogger,
                context.getString(R.string.ad_label_native),
                Pair(AdPlacement.CONFIGURE_WIDGET, context.getString(R.string.ironsource_add_widget_screen_banner_id)),
                Pair(AdPlacement.MAIN_ACTIVITY, context.getString(R.string.ironsource_main_activity_banner_id))
        )
        // Both adapters go into one AdManagerImpl, which is stored in AdProviders for other code
        // to read.
        AdProviders.adManager = AdManagerImpl(adMob, levelPlay)

        // Widget auto-start is attempted only below Android 12 (API 31, Build.VERSION_CODES.S).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            WidgetUtils.autoStartIfEnabled(this)
        }
    }
}
