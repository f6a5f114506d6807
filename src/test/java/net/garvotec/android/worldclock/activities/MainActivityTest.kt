/*
 * Robolectric tests that start the main screen the way the launcher does and check its toolbar and
 * badge, tabs, tips bar, notification-permission message, service start-up dialog, rating prompt,
 * update prompt and options menu items. Most tests first write preference state, through
 * decideAutostart and the TwoStageRate file, and then call launch. launch builds the activity,
 * steps the fake clock, runs setup and drains the main looper, so posted work has finished before
 * the asserts run. Menu items go through the menu extension, which clicks the item and drains the
 * looper again. Started activities, services and dialogs are read back from Robolectric shadows.
 */
package net.garvotec.android.worldclock.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.notification.MissingNotificationPermissionAlertDialog
import app.prefs2.PreferenceRegistry
import app.settings2.MyTimezoneFragment
import app.settings2.MyTimezonesFragment
import app.update.AppUpdateObserver
import app.utils.ServiceLocator
import app.billing.BillingManager
import billing.BillingHandler
import appupdate.AppUpdateCallback
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.appbar.MaterialToolbar
import adapters.SuccessListenerAdapter
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import dialogs.WidgetTypeSelectionDialog
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.commons.appbase.activity.abouttheapp.AboutTheAppActivity
import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity
import net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView
import net.garvotec.android.commons.i18n.ui.I18nRatingActivity
import net.garvotec.android.commons.messagehub.MessageView
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.services.TickReceivingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import settings.WorldClockPrefs
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The main screen as the launcher starts it. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The application Robolectric creates for the test run; all preference files and shadows below
     * are reached through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Opens the private preference file that holds the two-stage rating prompt's counters: launch
     * count, install date and the stop flag. Tests seed this file before a launch and read it
     * afterwards to see what the prompt decided.
     */
    private fun rates() = app.getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE)

    /** The service auto-start decision made (service started automatically), so no dialog covers the screen. */
    private fun decideAutostart() = WorldClockPrefs.create(app, -1).apply {
        // Both keys matter. Without the decision flag the screen opens the service dialog, as
        // firstLaunchShowsThatTheServiceMustRun shows. With autostart true, launch starts
        // TickReceivingService, as launchStartsTheServiceOnceAutostartWasChosen shows.
        putBoolean("automaticServiceStartupDecisionMade", true)
        putBoolean("startServiceAutomatically", true)
    }

    /**
     * Builds a fresh MainActivity on every call. A second launch within one test therefore
     * re-reads whatever the first one stored, such as a dismissed tips bar, a hidden message or
     * the rating counters.
     */
    private fun launch(): ActivityController<MainActivity> {
        // A MAIN intent with the LAUNCHER category, as the home screen sends it, aimed explicitly
        // at MainActivity.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent)
        // A tab shown in the millisecond the screen was made is refused.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        // setup runs create, start, postCreate, resume and visible in that order. idle then runs
        // the work those steps posted to the main looper, such as the first tab's fragment and any
        // dialogs.
        controller.setup()
        idle()
        return controller
    }

    /**
     * Runs every task on the main looper that is due now. Posted work such as fragment
     * transactions, dialogs and click results only takes effect after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Clicks an options-menu item by id and fails if the shadow reports the click as unhandled. It
     * then drains the looper so that dialogs or activities started by the click can be seen.
     */
    private fun MainActivity.menu(id: Int) {
        assertTrue(shadowOf(this).clickMenuItem(id))
        idle()
    }

    /**
     * Picks the most recently shown dialog that is still showing and contains a view with the
     * given id; the rating tests use it to find the prompt's follow-up dialogs. last throws
     * NoSuchElementException when no dialog matches, which fails the test.
     */
    private fun shownDialogWith(viewId: Int): Dialog =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(viewId) != null }

    @Test
    fun launchShowsToolbarBadgeAndTheMyTimeZonesTab() {
        decideAutostart()
        val activity = launch().get()
        // The casts throw ClassCastException if the binding slots hold a different kind of view
        // than a toolbar and a bottom navigation bar.
        val toolbar = activity.binding.toolbarOrMessage as MaterialToolbar
        // The expected title has two spaces before the short app name and one after it. The
        // comparison is exact, so any change to this padding fails the test.
        assertEquals("  ${activity.getString(R.string.app_name_short)} ", toolbar.title.toString())
        assertNotNull(toolbar.logo)
        assertEquals(View.VISIBLE, activity.toolbarButton!!.visibility)
        val tabs = activity.binding.bottomNavigationOrButton1 as BottomNavigationView
        // On launch the My time zones tab is selected, and MyTimezonesFragment sits in the content
        // container.
        assertEquals(R.id.activity_main_tab_my_timezones, tabs.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is MyTimezonesFragment)

        // Steps the fake clock 601 ms past the launch before switching tabs, so the switch does
        // not land in the moment the screen was made. The meeting-planner tab is then expected to
        // put MyTimezoneFragment in the same container.
        ShadowSystemClock.advanceBy(Duration.ofMillis(601))
        tabs.selectedItemId = R.id.activity_main_tab_meeting_planner
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.content) is MyTimezoneFragment)
    }

    @Test
    fun proBadgeHidesOncePlatinumIsOwned() {
        decideAutostart()
        // Registers an owned in-app purchase of the platinum SKU with the billing client before
        // the screen is built, so the purchase query made at launch finds it.
        BillingClient.addTestPurchase(BillingClient.ProductType.INAPP, app.getString(R.string.sku_platinum_edition))
        // The finally block removes the purchase even when the assert fails, so it cannot leak
        // into later tests.
        try {
            val activity = launch().get()
            assertEquals(View.GONE, activity.toolbarButton!!.visibility)
        } finally {
            BillingClient.clearTestPurchases()
            // The process's one billing manager forgets the purchase too; later screens read it.
            (ServiceLocator.get(BillingHandler::class.java) as BillingManager).queryPurchases()
            // Drains the looper so the re-query started above completes within this test.
            idle()
        }
    }

    @Test
    fun proBadgeOpensTheUpgradeScreen() {
        decideAutostart()
        val activity = launch().get()
        // Clicking the badge starts UpgradeAppActivity for a result with request code 954, the
        // same code the upgrade menu item uses further down.
        activity.toolbarButton!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UpgradeAppActivity::class.java.name, started.intent.component!!.className)
        assertEquals(954, started.requestCode)
    }

    @Test
    fun tipsBarShowsWhileBatteryOptimisationMayStopTheServiceAndDismissIsStored() {
        decideAutostart()
        val activity = launch().get()
        // Robolectric's PowerManager reports the app as battery optimised unless a test says
        // otherwise, so the bar is visible by default.
        val tips = activity.findViewById<TipsInfoView>(R.id.bssTips)
        assertEquals(View.VISIBLE, tips.visibility)

        tips.findViewById<Button>(R.id.btnShow).performClick()
        assertEquals(BackgroundWorkTipsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The dismiss button hides the bar and stores the hide flag in the default shared
        // preferences. The second launch below reads that flag and keeps the bar gone.
        tips.findViewById<Button>(R.id.btnDimiss).performClick()
        idle()
        assertEquals(View.GONE, tips.visibility)
        val key = app.getString(R.string.pref_key_hide_background_reliability_tips)
        assertTrue(androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false))
        assertEquals(View.GONE, launch().get().findViewById<View>(R.id.bssTips).visibility)
    }

    @Test
    fun tipsBarIsHiddenWhenTheAppIsNotBatteryOptimised() {
        decideAutostart()
        // Marks the package as exempt from battery optimisation in the shadow PowerManager. The
        // bar then stays hidden even though nothing was dismissed.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        assertEquals(View.GONE, launch().get().findViewById<View>(R.id.bssTips).visibility)
    }

    @Test
    fun notificationMessageShowsOnAFreshInstallAllowAsksAndNotNowHidesItFor30Days() {
        decideAutostart()
        val activity = launch().get()
        val message = activity.binding.permissionMessageOrIcon as MessageView
        // On a fresh install POST_NOTIFICATIONS is not granted, so the message is visible.
        assertEquals(View.VISIBLE, message.visibility)

        // btn2 asks for the permission; the shadow records the request instead of showing a system
        // prompt.
        message.findViewById<Button>(R.id.btn2).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // before is taken ahead of the click, and the hide-until time is computed at the click. If
        // the click happens at time T, then before is at most T and the stored value is at least T
        // plus 30 days (2,592,000,000 ms), which is what the check below needs.
        val before = System.currentTimeMillis()
        message.findViewById<Button>(R.id.btn1).performClick()
        idle()
        assertEquals(View.GONE, message.visibility)
        val key = app.getString(R.string.pref_key_hide_notification_permission_hide_until)
        val hideUntil = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getLong(key, 0L)
        assertTrue(hideUntil >= before + TimeUnit.DAYS.toMillis(30))
        // A new launch reads the hide-until time and keeps the message hidden.
        assertEquals(View.GONE, (launch().get().binding.permissionMessageOrIcon as MessageView).visibility)
    }

    @Test
    fun notificationMessageIsHiddenOnceThePermissionIsGranted() {
        decideAutostart()
        // Grants the permission on the application shadow before launch, so the message is
        // expected to be gone from the start.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(View.GONE, (launch().get().binding.permissionMessageOrIcon as MessageView).visibility)
    }

    @Test
    fun aRefusedPermissionShowsTheAlert() {
        decideAutostart()
        val activity = launch().get()
        (activity.binding.permissionMessageOrIcon as MessageView).findViewById<Button>(R.id.btn2).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // The shadow only records the permission request. The test therefore delivers the denial
        // itself, passing the recorded request code and permissions to onRequestPermissionsResult.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // The alert is a DialogFragment added under its class name as tag; the idle call above
        // commits it so that it can be found.
        val alert = activity.supportFragmentManager.findFragmentByTag("MissingNotificationPermissionAlertDialog")
        assertTrue(alert is MissingNotificationPermissionAlertDialog)
        assertTrue((alert as DialogFragment).dialog!!.isShowing)
    }

    @Test
    fun firstLaunchShowsThatTheServiceMustRun() {
        // No decideAutostart here. With the decision flag unset, launch shows the service dialog
        // tagged "b" and does not start the service.
        val activity = launch().get()
        val offer = activity.supportFragmentManager.findFragmentByTag("b") as DialogFragment
        val dialog = offer.dialog as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog's parent is the screen, no TimeZoneSelectionDialog.Listener fragment: a button only closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(WorldClockPrefs.create(app, -1).getBoolean("automaticServiceStartupDecisionMade", false))
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun launchStartsTheServiceOnceAutostartWasChosen() {
        decideAutostart()
        val activity = launch().get()
        // With the decision already made, no "b" dialog is added, and the first service the app
        // starts is TickReceivingService.
        assertNull(activity.supportFragmentManager.findFragmentByTag("b"))
        assertEquals(TickReceivingService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun ratingPromptWaitsForItsCountersAndShowsOnceTheLaunchesAreReached() {
        decideAutostart()
        launch()
        // The first launch raises the count from 0 to 1 and stores a nonzero install date. The
        // stop flag is still false, and no dialog with a rating bar has been shown yet.
        assertEquals(1, rates().getInt("TWOSTAGELAUNCHCOUNT", 0))
        assertTrue(rates().getLong("TWOSTAGEINSTALLDATE", 0L) > 0L)
        assertFalse(rates().getBoolean("TWOSTAGESTOPTRACK", false))
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(android.R.id.content) != null && containsRatingBar(it) })

        // The counter is seeded at 10, and the next launch raises it just as the first launch
        // raised 0 to 1; that is expected to reach the launch threshold. Once the prompt is shown
        // it sets TWOSTAGESTOPTRACK.
        rates().edit().putInt("TWOSTAGELAUNCHCOUNT", 10).apply()
        launch()
        val prompt = ShadowDialog.getShownDialogs().last { containsRatingBar(it) }
        assertTrue(prompt.isShowing)
        assertTrue(rates().getBoolean("TWOSTAGESTOPTRACK", false))
    }

    @Test
    fun ratingPromptShowsOnceTheInstallDaysAreReached() {
        decideAutostart()
        // A launch count of 1 stays low, but an install date four days back is expected to be
        // enough on its own to show the prompt.
        rates().edit().putInt("TWOSTAGELAUNCHCOUNT", 1)
            .putLong("TWOSTAGEINSTALLDATE", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).apply()
        launch()
        assertTrue(ShadowDialog.getShownDialogs().any { containsRatingBar(it) && it.isShowing })
    }

    @Test
    fun aGoodRatingLeadsToTheStore() {
        decideAutostart()
        rates().edit().putInt("TWOSTAGELAUNCHCOUNT", 10).apply()
        val activity = launch().get()
        val prompt = ShadowDialog.getShownDialogs().last { containsRatingBar(it) }
        // Setting the rating in code fires the bar's change listener. Five stars leads to the
        // confirmation dialog, found by its submit view.
        ratingBarOf(prompt).rating = 5f
        idle()
        val confirm = shownDialogWith(R.id.tvConfirmSubmit)
        assertEquals(activity.getString(R.string.rating_confirmation_dialog_title), confirm.findViewById<TextView>(R.id.tvConfirmRateTitle).text.toString())
        confirm.findViewById<View>(R.id.tvConfirmSubmit).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page address is built from the app's package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.packageName), store.data)
    }

    @Test
    fun aPoorRatingAsksForFeedbackAndSendsItByEmail() {
        decideAutostart()
        rates().edit().putInt("TWOSTAGELAUNCHCOUNT", 10).apply()
        val activity = launch().get()
        // A rating of two of five stars leads to the feedback form instead of the store.
        ratingBarOf(ShadowDialog.getShownDialogs().last { containsRatingBar(it) }).rating = 2f
        idle()
        val form = shownDialogWith(R.id.etFeedback)
        form.findViewById<EditText>(R.id.etFeedback).setText("The clock is late")
        form.findViewById<View>(R.id.tvFeedbackSubmit).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The started activity is a chooser, and the mail intent it wraps sits in its
        // EXTRA_INTENT.
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(app.getString(R.string.app_info_feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        // The body is the typed text, then a blank line, then the rating out of five; two stars
        // gives "2/5".
        assertEquals("The clock is late\n\n2/5", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    /**
     * True when the dialog's window view tree holds a RatingBar anywhere; false for a dialog
     * without a window.
     */
    private fun containsRatingBar(dialog: Dialog): Boolean = dialog.window?.decorView?.let { findRatingBar(it) } != null

    /**
     * Same search as containsRatingBar, but it throws a NullPointerException when the dialog has
     * no window or no rating bar.
     */
    private fun ratingBarOf(dialog: Dialog): RatingBar = findRatingBar(dialog.window!!.decorView)!!

    /**
     * Depth-first search that returns the first RatingBar it meets. It checks the view itself
     * before its children, and the children in index order; it returns null when the tree has
     * none.
     */
    private fun findRatingBar(view: View): RatingBar? {
        if (view is RatingBar) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findRatingBar(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun updateCheckStartsAFlexibleUpdateWhenOneIsAvailable() {
        decideAutostart()
        val controller = launch()
        val activity = controller.get()
        // A separate observer is built on the screen's lifecycle. Its private appUpdateManager
        // field is then swapped by reflection for Play Core's FakeAppUpdateManager, so the update
        // flow can be driven here; renaming that field breaks the test.
        val observer = AppUpdateObserver(activity, activity.lifecycle)
        val fake = FakeAppUpdateManager(activity)
        AppUpdateObserver::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(observer, fake)
        // Marks an update as available with version code 2.
        fake.setUpdateAvailable(2)
        // Feeds the fake's update info to the observer's callback through the adapter. The fake is
        // then expected to show its confirmation dialog.
        fake.appUpdateInfo.addOnSuccessListener(SuccessListenerAdapter(AppUpdateCallback(observer, 0), 24))
        idle()
        assertTrue(fake.isConfirmationDialogVisible)

        // A declined prompt does not come back when the screen resumes.
        fake.userRejectsUpdate()
        controller.pause().resume()
        idle()
        assertFalse(fake.isConfirmationDialogVisible)
    }

    @Test
    fun preferencesItemOpensTheSettingsAndAnOkRestartsTheScreen() {
        decideAutostart()
        val activity = launch().get()
        // The settings screen is started for a result with request code 9541.
        activity.menu(R.id.main_activity_preferences)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GlobalPreferencesActivity::class.java.name, started.intent.component!!.className)
        assertEquals(9541, started.requestCode)

        // receiveResult hands RESULT_OK to the screen for the started intent's request code, as if
        // the settings screen had finished. The screen then finishes and starts MainActivity
        // again.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun rateTranslationsItemOpensTheRatingScreenWithTheProjectAndServer() {
        decideAutostart()
        val activity = launch().get()
        activity.menu(R.id.main_activity_menu_rate_translations)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(I18nRatingActivity::class.java.name, started.component!!.className)
        // The rating screen receives the project id and the server as string extras under these
        // keys.
        assertEquals(app.getString(R.string.app_info_i18n_rating_project_id), started.getStringExtra("I18nRatingActivity.extra.PROJECT_ID"))
        assertEquals(app.getString(R.string.app_info_i18n_rating_server), started.getStringExtra("I18nRatingActivity.extra.SERVER"))
    }

    @Test
    fun myOtherAppsItemOpensTheStoreOrTheWebStore() {
        decideAutostart()
        val activity = launch().get()
        // Nothing yet resolves a market: intent, so the item falls back to an http address.
        activity.menu(R.id.main_activity_menu_my_other_apps)
        assertEquals("http", shadowOf(activity).nextStartedActivity.data!!.scheme)

        // A resolver registered for this exact market search intent makes the same menu item open
        // the market: URI instead.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Developer"))
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Main" }
        })
        activity.menu(R.id.main_activity_menu_my_other_apps)
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
    }

    @Test
    fun faqItemOpensTheBackgroundWorkTips() {
        decideAutostart()
        val activity = launch().get()
        activity.menu(R.id.main_activity_menu_faq)
        assertEquals(BackgroundWorkTipsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun helpWithTranslationsItemShowsTheTranslationLink() {
        decideAutostart()
        val activity = launch().get()
        activity.menu(R.id.main_activity_menu_help_with_translation)
        // The latest dialog's message is expected to contain the translation URL from the
        // registered AppInfo.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        val text = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertTrue(text.contains(ServiceLocator.get(AppInfo::class.java).translationWebUrl))
    }

    @Test
    fun addWidgetItemShowsTheWidgetTypeDialog() {
        decideAutostart()
        val activity = launch().get()
        activity.menu(R.id.main_activity_add_widget)
        // The dialog is added as a fragment tagged with its class name.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("WidgetTypeSelectionDialog") is WidgetTypeSelectionDialog)
    }

    @Test
    fun aboutItemOpensAboutTheAppWithTheAppInfo() {
        decideAutostart()
        val activity = launch().get()
        activity.menu(R.id.main_activity_about_the_app)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AboutTheAppActivity::class.java.name, started.component!!.className)
        // AppInfo travels as a Parcelable extra. Comparing one field shows that the registered
        // instance's data was passed on.
        assertEquals(ServiceLocator.get(AppInfo::class.java).i18nRatingServer,
            started.getParcelableExtra("AboutTheAppActivity.extra.APP_INFO", AppInfo::class.java)!!.i18nRatingServer)
    }

    @Test
    fun upgradeItemOpensTheUpgradeScreenForItsSource() {
        decideAutostart()
        val activity = launch().get()
        activity.menu(R.id.main_activity_upgrade_app)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UpgradeAppActivity::class.java.name, started.intent.component!!.className)
        // This item passes menu_remove_ads as the source extra, with the same request code the
        // badge click uses.
        assertEquals("menu_remove_ads", started.intent.getStringExtra("UpgradeActivity.extras.SOURCE"))
        assertEquals(954, started.requestCode)
    }

    @Test
    fun feedbackItemShowsADialogWhoseButtonWritesAnEmail() {
        decideAutostart()
        val activity = launch().get()
        activity.menu(R.id.main_activity_menu_provide_feedback)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.main_activity_provide_feedback_msg), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The positive button builds a send intent wrapped in a chooser, read back below from
        // EXTRA_INTENT.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(app.getString(R.string.app_info_feedback_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }
}
