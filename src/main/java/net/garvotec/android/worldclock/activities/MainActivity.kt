/*
 * Hosts the app's main screen: a toolbar with a badge button, a bottom navigation bar whose
 * selection swaps timezone list fragments, a tips bar, a notification-permission message and an ad
 * container. onCreate builds the views, refreshes widgets, starts the background service if it is
 * set to start on its own, decides whether to show the two-stage rating prompt and asks for app
 * update information. onResume runs each time the screen comes back. It resumes ads, decides
 * whether the tips bar and the permission message are visible, and shows the service dialog or
 * starts the service. Results from the preferences and upgrade screens come back through
 * onActivityResult, which may restart the activity. Widget pinning and consent information arrive
 * through the listener and host interfaces.
 */
package net.garvotec.android.worldclock.activities

import adapters.SuccessListenerAdapter
import ads.AdProviders
import ads.AdsFeature
import app.analytics.AnalyticsSupport
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.Manifest
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.f_2
import androidx.appcompat.widget.Toolbar
import net.garvotec.android.worldclock.databinding.MainActivityAndMessageViewBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.constraints.TwoOperandAction
import androidx.work.impl.DeferredValue
import app.settings.WorldClockApplicationBase
import appupdate.AppUpdateCallback
import app.update.AppUpdateObserver
import billing.PurchaseViewModels
import callbacks.RatingCallback
import app.dialogs.DialogClickHandler
import clicks.DialogDismissHandler
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.ClickActionListener
import app.compat2.CompatUtils
import androidx.core.content.ContextCompat
import consent.ConsentInfo
import ui.layout.ViewCreatorFactory
import app.timezone.ui.RunningServiceDialog
import dialogs.WidgetInfo
import dialogs.WidgetTypeSelectionDialog
import errors.FailureListener
import app.settings2.AbstractTimezonesListFragment as TimezoneListFragment
import app.consent2.ConsentHost
import kotlin.reflect.ContentViewCreator
import kotlinx.coroutines.launch
import app.ui.listeners.MainActivityHandler
import listeners.PermissionClickListener
import app.ui.listeners.PermissionRequestAction
import app.config.AdInitializer
import app.config.MainBindingProvider
import app.config.MenuRefreshTask
import net.garvotec.android.commons.ads.view.AdContainer
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.commons.appbase.activity.abouttheapp.AboutTheAppActivity
import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity
import net.garvotec.android.commons.backgroundservicesupport.view.TipsInfoView
import net.garvotec.android.commons.i18n.ui.I18nRatingActivity
import net.garvotec.android.commons.messagehub.MessageView
import net.garvotec.android.worldclock.R
import app.prefs2.PreferenceRegistry
import privacy.ConsentInfoImpl
import app.purchases.PurchaseViewModelBase
import rate.TwoStageRate
import support.AdsSupport
import support.Placement
import settings.TimeZoneIds
import settings.WorldClockPrefs
import tips.TipsSource
import app.utils.AndroidLogger
import app.utils.ServiceLocator
import app.utils.ThemeAttributes
import app.licensing.ProBadgeView
import app.widget2.StartReason
import app.widget2.WidgetUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The main activity.
 */
class MainActivity : BaseActivity(false, true, true), WidgetTypeSelectionDialog.WidgetTypeListener, ConsentHost {

    companion object {
        /**
         * Tag for the single list fragment in R.id.content; navigateToFragment looks it up to
         * remove the previous fragment before adding the next one.
         */
        private const val TAG_ACTUAL_FRAGMENT = "TAG_ACTUAL_FRAGMENT"

        /** Read, not used, by the tips bar's Show (androidx.work.impl.constraints.TwoOperandAction case 7). */
        @JvmField
        val A: Any? = null

        /**
         * True only when the ads feature is enabled, purchase information is ready and the no-ads
         * item is not owned, so ads stay off until purchase state is known. The view model is
         * lateinit and is set in onCreate; calling this before then throws.
         */
        @JvmStatic
        fun shouldShowAds(activity: MainActivity): Boolean {
            val adsEnabled = AdsFeature.DEFAULT.isEnabled(activity)
            val purchasesAllowAds = activity.inAppPurchasesInfoViewModel.isReady() &&
                !activity.inAppPurchasesInfoViewModel.isNoAdsOwned()
            return adsEnabled && purchasesAllowAds
        }
    }

    /**
     * onCreate reads this right after super.onCreate without assigning it here, so it must already
     * be set by then or the access throws.
     */
    lateinit var binding: MainActivityAndMessageViewBinding

    var toolbarButton: ProBadgeView? = null
    val readyHandled = AtomicBoolean(false)

    /**
     * Earliest elapsed-realtime moment at which navigateToFragment may swap fragments again. It
     * starts at creation time, and the check is strict, so a swap needs the clock to have moved
     * past it.
     */
    private var latestFragmentChangeTime: Long = SystemClock.elapsedRealtime()
    /**
     * Minimum gap in milliseconds between two fragment swaps.
     */
    private val fragmentChangeDelay = 600L

    /**
     * Assigned in onCreate and read in onResume, which always runs later in the lifecycle.
     */
    private lateinit var bssTips: TipsInfoView
    val placements = listOf(Placement.MAIN_ACTIVITY_NATIVE, Placement.MAIN_ACTIVITY)
    /**
     * Stays null until something assigns it; the pause, resume and destroy hooks pass it to
     * AdProviders as it is.
     */
    var adContainer: AdContainer? = null
    lateinit var inAppPurchasesInfoViewModel: PurchaseViewModelBase
    /**
     * Registered as a field initializer because the Activity Result API only accepts registration
     * before the activity is started. Both permission click actions in onResume launch it, and
     * MainActivityHandler receives the grant result.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MainActivityHandler(this)
    )

    /**
     * Stores the consent information. getConsentForm reads the lateinit field, so calling it
     * before this callback throws.
     */
    override fun onConsentInfoReady(info: ConsentInfoImpl) {
        consentInformation = info
    }

    private lateinit var consentInformation: ConsentInfoImpl
    override fun getConsentForm(): ConsentInfo = consentInformation

    /**
     * Runs the initializer in lifecycleScope, so the work is cancelled if the activity is
     * destroyed first.
     */
    override fun initializeAds() {
        AndroidLogger.debug("initConsentedFrameworks called")
        lifecycleScope.launch { AdInitializer(this@MainActivity)() }
    }

    /**
     * Asks the launcher to pin the chosen widget. If the launcher supports pinning, the success
     * callback opens the widget's configuration activity with a boolean extra set. If it does not,
     * a toast is shown and the request is skipped.
     */
    override fun requestPinWidget(widgetInfo: WidgetInfo) {
        val widgetClass = widgetInfo.widgetClass
        val configActivity = widgetInfo.configureClass
        val appWidgetManager = getSystemService(AppWidgetManager::class.java)
        val widgetProvider = ComponentName(this, widgetClass)

        val successCallback: PendingIntent?

        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            val intent = Intent(this, configActivity)
            intent.putExtra("net.example.android.worldclock.extra.bool_added_from_the_app", true)
            // FLAG_MUTABLE lets the system add the new widget's extras to this intent when pinning
            // succeeds. FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with
            // the same request code 0.
            successCallback = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        } else {
            Toast.makeText(
                this,
                R.string.widget_pinning_error_pinning_not_supported,
                Toast.LENGTH_LONG
            )
                .show()
            successCallback =
                null
        }
        // The second toast appears only when a request was actually made and the launcher rejected
        // it; the unsupported case has already shown its own toast.
        if (successCallback != null && !appWidgetManager.requestPinAppWidget(
                widgetProvider,
                null, successCallback
            )
        ) {
            Toast.makeText(
                this,
                R.string.widget_pinning_error_widget_cannot_be_added,
                Toast.LENGTH_LONG
            )
                .show()
        }
    }

    private val adsStarted = AtomicBoolean(false)

    /**
     * Exposes the shared flag itself, so callers can set it atomically and ads are started at most
     * once.
     */
    override fun getAdsStarted() = adsStarted

    /**
     * Dispatches results by request code. Upgrade results notify AdsSupport. Code 1452 restarts
     * the activity whatever the result, and code 9541 restarts it only on RESULT_OK. Any other
     * code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This is the result of the purchase flow started from the upgrade menu item with
        // UPGRADE_REQUEST_CODE.
        if (requestCode == TimeZoneIds.UPGRADE_REQUEST_CODE) {
            AdsSupport.onPurchaseFinished(this)
            return
        }

        if (requestCode == 1452) {
            // finish followed by startActivity builds a fresh instance; the restart codes return
            // early so the base class never sees them.
            finish()
            startActivity(Intent(applicationContext, MainActivity::class.java))
            return
        }
        // 9541 is the request code the preferences menu item uses; cancelling that screen leaves
        // the activity as it is.
        if (requestCode == 9541) {
            if (resultCode == RESULT_OK) {
                finish()
                startActivity(Intent(applicationContext, MainActivity::class.java))
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsSupport.trackScreen(this, "Main Activity")

        // The binding fields have general types, so these casts throw ClassCastException if the
        // inflated layout holds another view kind.
        val toolbar = binding.toolbarOrMessage as MaterialToolbar
        toolbar.title =
            "  ${getString(R.string.app_name_short)} "
        // The logo is tinted with colorOnPrimary to match the toolbar theme; if the drawable
        // cannot be loaded, the logo is null.
        toolbar.logo =
            ContextCompat.getDrawable(this, R.drawable.ic_language_black_24dp)?.apply { setTint(ThemeAttributes.resolveContextAttribute(this@MainActivity, R.attr.colorOnPrimary)) }
        setSupportActionBar(toolbar)

        // The badge is appended to the toolbar, aligned to the end and vertically centred.
        val badgeView = ProBadgeView(this)
        badgeView.setOnClickListener(ClickActionListener(this, 6))
        badgeView.layoutParams = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        toolbarButton = badgeView
        toolbar.addView(badgeView)

        (binding.bottomNavigationOrButton1 as BottomNavigationView).inflateMenu(R.menu.main_activity_bottom_navigation)
        (binding.bottomNavigationOrButton1 as BottomNavigationView).setOnNavigationItemSelectedListener(
            MainActivityHandler(
                this
            )
        )
        // Setting selectedItemId runs the selection listener, which navigates to that tab. This is
        // done only on a fresh start, because on recreation the restored state already holds the
        // selection and the fragment.
        if (savedInstanceState == null) {
            (binding.bottomNavigationOrButton1 as BottomNavigationView).selectedItemId = R.id.activity_main_tab_my_timezones
        }

        WidgetUtils.updateAllWidgets(this, false)

        // This must run before anything calls shouldShowAds, which reads the view model.
        inAppPurchasesInfoViewModel = PurchaseViewModels.forActivity(this)

        // Two refresh tasks with different arguments run concurrently in lifecycleScope and are
        // cancelled on destroy.
        lifecycleScope.launch { MenuRefreshTask(this@MainActivity, 1)() }
        lifecycleScope.launch { MenuRefreshTask(this@MainActivity, 3)() }

        WidgetUtils.autoStartIfEnabled(this)

        bssTips = findViewById<TipsInfoView>(R.id.bssTips).apply {
            // The tips bar's dismiss and show buttons are wired here; onResume decides whether the
            // bar is visible.
            onDismissButtonClicked = f_2(this, 14)
            onShowButtonClicked = TwoOperandAction(7, this@MainActivity, this)
        }

        // bottom navigation background uses the primary color
        findViewById<View>(R.id.ee_activity_bottom_navigation_background).setBackgroundColor(
            ThemeAttributes.resolveContextAttribute(
                this,
                R.attr.colorPrimary
            )
        )

        val appInfo = ServiceLocator.get(AppInfo::class.java)
        // two-stage rating
        val rateSettings = TwoStageRate.settings
        // The stored thresholds are read with defaults of 10 events, 5 days and 5 launches. The
        // lines after the constructor then overwrite install days with 3 and launch times with 10,
        // so only the event count keeps its stored value.
        rateSettings.totalEventCount = getSharedPreferences("TwoStageRate",
            Context.MODE_PRIVATE
        ).getInt("TwoStageRateTotalEventCount",
            10
        )
        rateSettings.totalInstallDays = getSharedPreferences("TwoStageRate",
            Context.MODE_PRIVATE
        ).getInt("TwoStageRateTotalInstallDays",
            5
        )
        rateSettings.totalLaunchTimes = getSharedPreferences("TwoStageRate",
            Context.MODE_PRIVATE
        ).getInt("TwoStageRateTotalLaunchTimes",
            5
        )

        val twoStageRate = TwoStageRate(this)
        CompatUtils.saveIntPreference("TwoStageRateTotalInstallDays", 3, this)
        rateSettings.totalInstallDays = 3
        CompatUtils.saveIntPreference("TwoStageRateTotalLaunchTimes", 10, this)
        rateSettings.totalLaunchTimes = 10
        com.google.firebase.crashlytics.internal.common.AppEventHandler.ratePromptTitle = getString(R.string.rating_prompt_title)
        getString(R.string.rating_prompt_btn_later)
        getString(R.string.rating_confirmation_dialog_bnt_never)

        // confirmation dialog
        twoStageRate.apply {
            confirmRateTexts.apply {
                title = getString(R.string.rating_confirmation_dialog_title)
                message = getString(R.string.rating_confirmation_dialog_text)
                firstButtonText = getString(R.string.rating_confirmation_dialog_bnt_never)
                secondButtonText = getString(R.string.rating_confirmation_dialog_bnt_sure)
            }
            feedbackTexts.apply {
                title = getString(R.string.rating_bad_rating_dialog_title)
                message = getString(R.string.rating_bad_rating_dialog_text)
                firstButtonText = getString(R.string.rating_bad_rating_dialog_btn_submit)
                secondButtonText = getString(R.string.rating_bad_rating_dialog_btn_no_thanks)
            }
            // The confirmation and feedback dialogs get localized texts, and the callback receives
            // the activity and the app info.
            callback = RatingCallback(9, this@MainActivity, appInfo)
        }

        // The icon setting is set in memory and saved in the TwoStageRate preferences.
        rateSettings.showAppIcon = 1
        val edit = getSharedPreferences("TwoStageRate",
            Context.MODE_PRIVATE
        ).edit()
        edit.putBoolean("TwoStageRateShowAppIcon", true)
        edit.apply()
        // With forceShow false, the gate below depends only on launches, days and events.
        twoStageRate.forceShow = false

        // Once the stop flag is set, the prompt is never considered again. While the stored launch
        // count is below totalLaunchTimes (10), the count is incremented and the prompt is held
        // back unless install days or events have reached their thresholds. Example: a stored
        // count of 9 is below 10, becomes 10, and this launch is still held back; on the next
        // launch 10 is not below 10, so the prompt shows.
        if (!getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getBoolean(
            "TWOSTAGESTOPTRACK", false)) {
            var showDialog = true
            if (getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getInt(
                    "TWOSTAGELAUNCHCOUNT", 0) < rateSettings.totalLaunchTimes) {
                CompatUtils.saveIntPreference(
                    "TWOSTAGELAUNCHCOUNT", getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getInt(
                    "TWOSTAGELAUNCHCOUNT", 0) + 1, this)

                var installDaysReached = false
                // On the first tracked launch only the install timestamp is stored;
                // installDaysReached stays false, so days cannot trigger the prompt that launch.
                if (getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getLong("TWOSTAGEINSTALLDATE", 0L) == 0L) {
                    if (getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getLong(
                            "TWOSTAGEINSTALLDATE", 0L) == 0L) {
                        val installTime = Date(System.currentTimeMillis()).time
                        val installDateEditor = getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).edit()
                        installDateEditor.putLong("TWOSTAGEINSTALLDATE", installTime)
                        installDateEditor.apply()
                    }
                } else {
                    // Both dates are cut to local midnight, then the loop steps one calendar day
                    // at a time until it reaches today. It counts calendar days, not 24-hour
                    // periods. Example: installed at 23:50 on the 1st and opened at 00:10 on the
                    // 4th gives 3 days, which meets the threshold of 3.
                    val installDate: Date = Date(getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getLong(
                        "TWOSTAGEINSTALLDATE", 0L))
                    val today: Date = Date(System.currentTimeMillis())
                    val installCalendar: Calendar = Calendar.getInstance()
                    installCalendar.time = installDate
                    installCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    installCalendar.set(Calendar.MINUTE, 0)
                    installCalendar.set(Calendar.SECOND, 0)
                    installCalendar.set(Calendar.MILLISECOND, 0)
                    val todayCalendar: Calendar = Calendar.getInstance()
                    todayCalendar.time = today
                    todayCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    todayCalendar.set(Calendar.MINUTE, 0)
                    todayCalendar.set(Calendar.SECOND, 0)
                    todayCalendar.set(Calendar.MILLISECOND, 0)

                    var daysSinceInstall = 0L
                    while (installCalendar.before(todayCalendar)) {
                        installCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        ++daysSinceInstall
                    }
                    if (daysSinceInstall >= rateSettings.totalInstallDays) { installDaysReached = true }
                }

                // The prompt is held back only when neither the day threshold nor the event
                // threshold (stored event count against totalEventCount) has been reached.
                if (!installDaysReached && getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).getInt(
                        "TWOSTAGEEVENTCOUNT", 0) < rateSettings.totalEventCount && !twoStageRate.forceShow) {
                    showDialog = false
                }
            }

            if (showDialog) {
                // If building or showing the dialog throws, the error is logged and startup goes
                // on.
                try { twoStageRate.buildDialog(this, twoStageRate.dialogStyle).show() } catch (error: Throwable) { AndroidLogger.log(Log.WARN, error, "Error showing dialog") }

                // The stop flag is written even if showing failed, so the prompt is attempted at
                // most once.
                val stopTrackEditor = getSharedPreferences("TwoStageRate", Context.MODE_PRIVATE).edit()
                stopTrackEditor.putBoolean("TWOSTAGESTOPTRACK", true); stopTrackEditor.apply()
            }
        }

        // The observer is tied to this activity's lifecycle. The success and failure listeners are
        // attached to the task that fetches update information, so the result is handled
        // asynchronously.
        val appUpdateObserver = AppUpdateObserver(
            this,
            this.lifecycle
        )
        appUpdateObserver.appUpdateManager.appUpdateInfo
            .addOnSuccessListener(
                SuccessListenerAdapter(AppUpdateCallback(appUpdateObserver, 0), 24)
            )
            .addOnFailureListener(FailureListener(4))

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Returning true makes the inflated menu visible.
        menuInflater.inflate(R.menu.main_activity, menu)
        return true
    }

    /**
     * Each handled item returns true to consume the click; any other item goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.main_activity_preferences -> {
                val preferencesIntent = Intent(applicationContext, GlobalPreferencesActivity::class.java)
                // 9541 comes back to onActivityResult, which restarts the activity when the result
                // is OK.
                startActivityForResult(preferencesIntent, 9541)
                return true
            }

            R.id.main_activity_menu_rate_translations -> {
                val appInfo = ServiceLocator.get(AppInfo::class.java)
                // A missing project ID throws at tap time instead of opening the screen without
                // one.
                val projectId = appInfo.i18nRatingProjectId ?: throw IllegalArgumentException(
                    "Project ID not defined in app info."
                )
                val server = appInfo.i18nRatingServer
                with(
                    Intent(
                        this,
                        I18nRatingActivity::class.java
                    )
                ) {
                    putExtra("I18nRatingActivity.extra.PROJECT_ID", projectId)
                    putExtra("I18nRatingActivity.extra.SERVER", server)
                    startActivity(this)
                }
                return true
            }

            R.id.main_activity_menu_my_other_apps -> {
                // The store app's market scheme is tried first. MATCH_DEFAULT_ONLY keeps only
                // activities that accept the default category, and if none match, the web search
                // URL is opened instead.
                var intent: Intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:Example Developer")
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                val list = packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                if (list.size <= 0) {
                    intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/search?q=pub:Example Developer")
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                }
                startActivity(intent)
                return true
            }

            R.id.main_activity_menu_faq -> {
                val faqIntent = Intent(this, BackgroundWorkTipsActivity::class.java)
                startActivity(faqIntent)
                return true
            }

            R.id.main_activity_menu_help_with_translation -> {
                val appInfo = ServiceLocator.get(AppInfo::class.java)
                val spannableString = SpannableString(
                    getString(
                        R.string.main_activity_help_with_translation_dialog_message,
                        appInfo.translationWebUrl
                    )
                )
                // Linkify turns URLs and other patterns in the message into clickable spans.
                Linkify.addLinks(spannableString, Linkify.ALL)
                val builder = MaterialAlertDialogBuilder(
                    this,
                    0
                )
                with(builder) {
                    setTitle(R.string.main_activity_menu_help_with_translations)
                    setMessage(spannableString)
                    setPositiveButton(
                        android.R.string.ok,
                        DialogDismissHandler(0)
                    )
                    create().apply {
                        // The message TextView exists only once show() has built the dialog, so
                        // the movement method that makes the links clickable is set afterwards.
                        show()
                        (findViewById<View>(android.R.id.message) as TextView).movementMethod =
                            LinkMovementMethod.getInstance()
                        getButton(android.content.DialogInterface.BUTTON_POSITIVE).setTextColor(
                            ThemeAttributes.resolveContextAttribute(
                                this@MainActivity,
                                R.attr.colorAccent
                            )
                        )
                    }
                }
                return true
            }

            R.id.main_activity_add_widget -> {
                // Pinning needs API 26. onPrepareOptionsMenu hides this item below that level, and
                // if it is tapped anyway the click is consumed without action.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    val args = Bundle()
                    WidgetTypeSelectionDialog().apply {
                        arguments = args
                        show(supportFragmentManager, "WidgetTypeSelectionDialog")
                    }
                }
                return true
            }

            R.id.main_activity_about_the_app -> {
                val appInfo = ServiceLocator.get(AppInfo::class.java)
                val intent = Intent(this, AboutTheAppActivity::class.java).apply {
                    putExtra("AboutTheAppActivity.extra.APP_INFO", appInfo)
                }
                startActivity(intent)
                return true
            }

            // The result returns to onActivityResult under UPGRADE_REQUEST_CODE, which notifies
            // AdsSupport.
            R.id.main_activity_upgrade_app -> {
                (application as WorldClockApplicationBase).openUpgradeScreen(
                    this,
                    "menu_remove_ads",
                    TimeZoneIds.UPGRADE_REQUEST_CODE
                )
                return true
            }

            R.id.main_activity_menu_provide_feedback -> {
                val appInfo = ServiceLocator.get(AppInfo::class.java)
                val builder = MaterialAlertDialogBuilder(
                    this,
                    0
                )
                with(builder) {
                    setTitle(R.string.main_activity_provide_feedback_title)
                    setMessage(context.getText(R.string.main_activity_provide_feedback_msg))
                    setPositiveButton(
                        R.string.main_activity_provide_feedback_btn_send_email,
                        DialogClickHandler(this@MainActivity, appInfo, 0)
                    )
                    // A null listener means Cancel just dismisses the dialog.
                    setNegativeButton(android.R.string.cancel, null)
                    create().apply {
                        show()
                    }
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Ads are torn down before the base teardown; pause likewise runs before super, and resume
        // runs after super.onResume.
        AdProviders.destroy(this, adContainer)
        super.onDestroy()
    }

    override fun onPause() {
        AdProviders.pause(this, adContainer)
        super.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val removeAdsItem = menu.findItem(R.id.main_activity_upgrade_app)
        // The upgrade item is always visible when the menu contains it.
        removeAdsItem?.apply { this@apply.isVisible = true }

        // The add-widget item is shown only on API 26 and above, matching the check in
        // onOptionsItemSelected.
        menu.findItem(R.id.main_activity_add_widget).isVisible =
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Ads resume first, then the visibility of the tips bar and the permission message is
        // recomputed, and last the background service is checked.
        AdProviders.resume(this, adContainer)

        val tipsView = bssTips
        val tipsSource = ServiceLocator.get(TipsSource::class.java)
        val preferenceDefaults = PreferenceRegistry.cachedValues
        // A negative index means the registry has no cached value for the key, which is treated as
        // a setup error and throws instead of falling back to a default.
        if (preferenceDefaults.indexOfKey(R.string.pref_key_hide_background_reliability_tips) < 0) {
            throw UnsupportedOperationException(
                "Preference key " +
                    PreferenceRegistry.keys.get(R.string.pref_key_hide_background_reliability_tips) +
                    " has no defaults defined"
            )
        }
        val tipsDisabled =
            preferenceDefaults.get(R.string.pref_key_hide_background_reliability_tips) as Boolean
        // The bar is shown only when tips are not disabled and at least one tip's show condition
        // holds while its hide condition does not; an empty tip list hides it.
        val shouldShow = !tipsDisabled && tipsSource.tips().any { possibility ->
            possibility.showCondition(tipsView.context) && !possibility.hideCondition(
                tipsView.context
            )
        }
        tipsView.visibility = if (shouldShow) {
            View.VISIBLE
        } else View.GONE

        AdsSupport.onActivityResumed(this)

        val permissionMessage: View = binding.permissionMessageOrIcon as MessageView
        val notificationsAlreadyHandled = DeferredValue(10)
        // The POST_NOTIFICATIONS permission exists only from API 33. Below that, or when the
        // deferred value reports the case as already handled, the message is hidden and its click
        // listener cleared.
        if (!(notificationsAlreadyHandled.invoke() as Boolean) && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            val postNotificationsPermission = Manifest.permission.POST_NOTIFICATIONS
            val hasNonGrantedNotifications = ContextCompat.checkSelfPermission(
                this@MainActivity,
                postNotificationsPermission
            ) != PackageManager.PERMISSION_GRANTED

            permissionMessage.setVisibility(
                if (hasNonGrantedNotifications)
                    View.VISIBLE else View.GONE
            )
            // The click listener is attached only while the permission is missing; once it is
            // granted the view is hidden and the earlier listener is left in place.
            if (hasNonGrantedNotifications) {
                permissionMessage.setOnClickListener(
                    PermissionClickListener(
                        0,
                        PermissionRequestAction(requestPermissionLauncher, 1)
                    )
                )
            }
        } else {
            permissionMessage.setOnClickListener(null)
            permissionMessage.visibility = View.GONE
        }

        (binding.permissionMessageOrIcon as MessageView).button1Action = MainBindingProvider(this, 0)
        (binding.permissionMessageOrIcon as MessageView).button2Action =
            PermissionRequestAction(requestPermissionLauncher, 0)

        // Runs on every resume, so the service decision is re-checked each time the screen
        // returns.
        checkAndOfferAutoStart()
    }

    /**
     * The view creator wraps a binding provider; the base class is expected to use it to build the
     * content view.
     */
    override fun createViewCreator(): ContentViewCreator = ViewCreatorFactory(
        MainBindingProvider(
            this,
            1
        )
    )

    /**
     * If no startup decision has been saved, the service dialog is offered. If one has been saved,
     * the dialog is offered only when the service is not running and automatic start is off;
     * otherwise the service is started in the foreground. Example: a saved decision with automatic
     * start on sends a start intent even if the service is already running.
     */
    private fun checkAndOfferAutoStart() {
        val fm = supportFragmentManager
        val prefs = WorldClockPrefs.create(
            this,
            -1
        )
        if (!prefs.getBoolean(
                "automaticServiceStartupDecisionMade",
                false
            )
        ) {
            val tag = "b"
            // The tag check keeps repeated resumes from stacking a second dialog while one is
            // still attached.
            if (fm.findFragmentByTag(tag) == null) {
                RunningServiceDialog().show(fm, tag)
            } else {
                AndroidLogger.warn("Dialog is already shown")
            }
        } else {
            if (!WidgetUtils.isServiceRunning(this) &&
                !prefs.getBoolean(
                    "startServiceAutomatically",
                    true
                )
            ) {
                val tag = "b"
                if (fm.findFragmentByTag(tag) == null) {
                    RunningServiceDialog().show(fm, tag)
                } else {
                    AndroidLogger.warn("Dialog is already shown")
                }
            } else {
                // From API 26 this uses startForegroundService, so the started service must move
                // itself to the foreground promptly.
                ContextCompat.startForegroundService(
                    this,
                    WidgetUtils.createServiceIntent(
                        this,
                        StartReason.AUTOSTART
                    )
                )
            }
        }
    }

    /**
     * Replaces the shown fragment with the given one, at most once per [fragmentChangeDelay] milliseconds.
     *
     * @return true when the fragment has been changed.
     */
    fun navigateToFragment(fragment: TimezoneListFragment): Boolean {
        // Swaps are throttled by elapsed realtime. Example: a swap at 1000 ms sets the next
        // allowed moment to 1600, so a call at 1500 or at exactly 1600 returns false and one at
        // 1601 succeeds.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        var changed = false
        if (latestFragmentChangeTime < elapsedRealtime) {

            val currentFragment = supportFragmentManager.findFragmentByTag(TAG_ACTUAL_FRAGMENT)
            supportFragmentManager.beginTransaction().apply {
                // Fade animations apply to enter and exit only; the pop animations are 0 because
                // the transaction is never added to the back stack.
                setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0)
                // Reusing one tag means at most one list fragment is found and removed before the
                // new one is added.
                currentFragment?.let(this::remove)
                changed = true
                add(R.id.content, fragment, TAG_ACTUAL_FRAGMENT)
                // commit is applied asynchronously, and the method reports true as soon as it is
                // scheduled.
                commit()
            }
            // The next swap is allowed only after fragmentChangeDelay has passed from this one.
            latestFragmentChangeTime = elapsedRealtime + fragmentChangeDelay
        }
        return changed
    }
}
