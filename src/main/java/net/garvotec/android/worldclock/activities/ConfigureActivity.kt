/*
 * Base screen for setting up one home-screen clock widget. Subclasses supply only the clock theme
 * and the widget class; everything else lives here. onCreate reads the widget id from the
 * launching intent, opens that widget's preferences and seeds defaults on the first visit. It then
 * mounts the look-and-feel fragment and draws day and night previews through updatePreview.
 * openColorPicker sends its results back through a launcher registered at construction. Purchase
 * info decides whether colors can be edited and whether ads show. onPause pushes the settings to
 * the widget, and ad views follow the resume, pause and destroy callbacks.
 */
package net.garvotec.android.worldclock.activities

import app.utils.AndroidLogger
import app.config.AdInitializer
import app.config.ConfigureClickListener
import app.config.ConfigureResultCallback
import app.config.LifecycleCollector
import app.consent2.ConsentHost
import app.clock.ComponentHolder
import app.licensing.ProBadgeView
import app.lookfeel.LookAndFeelScreen
import app.purchases.PurchaseViewModelBase
import app.viewmodels.ViewModelLocator
import app.widget2.WidgetUtils
import ads.AdProviders
import ads.AdsFeature
import consent.ConsentInformation
import settings.AppScreen
import settings.TimeZoneIds
import settings.WorldClockPrefs
import settings2.ConsentInformationImpl
import logging.AdLogger
import renderer.ClockTheme
import renderer.WidgetRenderer
import ui.bundle.ViewVisibility
import ui.layout.ViewCreatorFactory

import android.app.ComponentCaller
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.AlarmClock
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.work.impl.WidgetColorWriter

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.reflect.ContentViewCreator

import kotlinx.coroutines.launch

import net.garvotec.android.commons.colors.ColorPickerActivity
import net.garvotec.android.commons.preferences.ColorPreference
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity
import net.garvotec.android.worldclock.R

abstract class ConfigureActivity :
    EdgeToEdgeSupportingThemeActivity(true, true, true), ConsentHost {

  /**
   * The preview views below are looked up in onCreate right after super.onCreate; because they are
   * lateinit, any use before that throws.
   */
  private lateinit var mTimezoneNameLabel: TextView
  private lateinit var mTimezoneNameLabelNight: TextView
  private lateinit var mPreviewDayLabel: TextView
  private lateinit var mPreviewDay: ImageView
  private lateinit var mPreviewNight: ImageView
  private lateinit var previewContainer: ViewGroup
  private lateinit var mPreviewNightContainer: ViewGroup
  /**
   * Starts at NO_VALUE and is replaced in onCreate by the intent extra, or by
   * AppWidgetManager.INVALID_APPWIDGET_ID when the extra is missing.
   */
  var widgetId: Int = NO_VALUE
  /**
   * Per-widget preferences opened for widgetId in onCreate; default seeding and every preview read
   * and write through it.
   */
  lateinit var configHelper: WorldClockPrefs
  /**
   * Assigned in onCreate after the fragment transaction; openColorPicker, isPlatinumEditionOwned
   * and shouldShowAds all read it, so none of them may run before onCreate.
   */
  lateinit var inAppPurchasesInfoViewModel: PurchaseViewModelBase
  val firstRun = AtomicBoolean(true)
  private lateinit var toolbarAction: ProBadgeView
  /**
   * Set only by onConsentInfoReady; getConsentForm throws if it is called before that.
   */
  private lateinit var consentInformation: ConsentInformationImpl
  /**
   * Ad host passed to AdProviders on resume, pause and destroy; it stays null unless other code
   * assigns it.
   */
  var adContainer: ViewGroup? = null

  /**
   * Callback shape for reporting a color change: a result code plus the tag naming the preference
   * it belongs to.
   */
  interface ResultCallback {
    fun notifyColorChanged(returnCode: Int, callbackTag: String)
  }

  interface MessageCallback {
    fun onMessage(tag: String, key: String)
  }

  /**
   * Theme this subclass draws; onCreate stores its name as rendererType, and its isCustomRenderer
   * flag picks the preview path in updatePreview.
   */
  abstract fun getRendererType(): ClockTheme

  /**
   * Widget provider class that matches this configuration screen.
   */
  abstract fun getWidgetClass(): Class<*>

  val placements =
      listOf(AppScreen.CONFIGURE_WIDGET_NATIVE, AppScreen.CONFIGURE_WIDGET)

  /**
   * Registered in a field initializer, so registration happens before the activity starts, as the
   * Activity Result API requires; results go to ConfigureResultCallback built with 0.
   */
  private val colorPickerLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ConfigureResultCallback(this, 0))

  /**
   * Second launcher, public so other code can start a screen whose result goes to
   * ConfigureResultCallback built with 1.
   */
  val reloadLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ConfigureResultCallback(this, 1))

  override fun getContentViewLayoutId(): Int {
    return R.layout.activity_add_widget_transparent_layout
  }

  /**
   * Inflates config_activity without a parent and wires three click targets to
   * ConfigureClickListener with 0, 1 and 2: toolbar navigation, the badge added to the toolbar,
   * and the confirm fab.
   */
  override fun createContentView(): ContentViewCreator {
    val contentView = layoutInflater.inflate(R.layout.config_activity, null, false)
        as ViewGroup
    val toolbar = contentView.findViewById<Toolbar>(R.id.toolbar)
    toolbar.setTitle(R.string.app_name_short)
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
    toolbar.setNavigationOnClickListener(ConfigureClickListener(this, 0))
    // setSupportActionBar makes this toolbar the action bar, so the menu from onCreateOptionsMenu
    // appears in it.
    setSupportActionBar(toolbar)
    toolbarAction = ProBadgeView(this)
    toolbarAction.setOnClickListener(ConfigureClickListener(this, 1))
    val layoutParams = Toolbar.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // END together with CENTER_VERTICAL keeps the badge at the trailing edge, centred vertically,
    // in both left-to-right and right-to-left layouts.
    layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
    toolbarAction.layoutParams = layoutParams
    toolbar.addView(toolbarAction)

    val fab = contentView.findViewById<FloatingActionButton>(R.id.confirmFab)
    fab.setOnClickListener(ConfigureClickListener(this, 2))

    return ViewCreatorFactory { contentView }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // A missing extra yields INVALID_APPWIDGET_ID, and preferences are still opened under that id.
    widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    configHelper = WorldClockPrefs.create(this, widgetId)
    if (!configHelper.getBoolean("Configured", false)) { // defaults values need to be set
      configHelper.putString("rendererType", getRendererType().name)
      // Only non-custom renderers get their current colors written here, with
      // DEF_VALUE_TEXT_COLOR_SHADOW as the shadow default.
      if (!getRendererType().isCustomRenderer) {
        WidgetColorWriter.saveCurrentColors(configHelper, WidgetRenderer.DEF_VALUE_TEXT_COLOR_SHADOW,
            "cbkg", "cd", "ct", "ctz", "color.text.shadow"
        )
      }
      // The flag is written last, so defaults are seeded once per widget and later launches keep
      // the user's choices.
      configHelper.putBoolean("Configured", true)
    }

    // Defaults are written before super.onCreate, so the fragment and the previews built
    // afterwards already see a configured widget.
    super.onCreate(savedInstanceState)

    with(findViewById<ViewGroup>(android.R.id.content)) {
      mPreviewDay = findViewById(R.id.previewDay)
      mPreviewNight = findViewById(R.id.previewNight)
      mPreviewNightContainer = findViewById(R.id.previewNightContainer)
      mPreviewDayLabel = findViewById(R.id.widget_preview_daytime_label)
      mTimezoneNameLabel = findViewById(R.id.widget_preview_timezone_name)
      mTimezoneNameLabelNight = findViewById(R.id.widget_preview_timezone_name_night)

      previewContainer = mPreviewNightContainer
    }

    updatePreview(configHelper)

    // RESULT_OK with the original intent is set up front, so the launcher gets the widget id back
    // even if the user leaves without pressing the confirm button.
    setResult(RESULT_OK, intent)

    // Runs only on a fresh start; after recreation the fragment manager restores the existing
    // LookAndFeelScreen, and replacing it again would rebuild it needlessly.
    if (savedInstanceState == null) {
      getRendererType()
      supportFragmentManager.beginTransaction().replace(
              R.id.fragment_frame,
              LookAndFeelScreen().apply {
                // The fragment learns which widget to edit only through this "widgetId" argument.
                arguments = ViewVisibility.bundleOf(
                        "widgetId" to widgetId
                )
              },
              null)
          .commit()
    }

    this.inAppPurchasesInfoViewModel = ViewModelLocator.getPurchasesInfoViewModel(this@ConfigureActivity)

    // The LifecycleCollector runs in lifecycleScope, so it is cancelled when the activity is
    // destroyed.
    lifecycleScope.launch(block = LifecycleCollector(this@ConfigureActivity, null, 2))

    TimeZoneIds.initialize(this@ConfigureActivity)
  }

  /**
   * Opens ColorPickerActivity seeded with the preference's current color when the customization
   * pack is owned; otherwise it opens the upgrade screen tagged "configure_activity". The
   * preference key travels as "extra.tag", and a null key adds no tag extra.
   */
  fun openColorPicker(colorPreference: ColorPreference) {
    if (inAppPurchasesInfoViewModel.isCustomizationPackOwned()) {
      val selectedColor = colorPreference.color
      val callbackTag = colorPreference.key
      val intent = Intent(this@ConfigureActivity, ColorPickerActivity::class.java)
      intent.putExtra("selected.color", selectedColor)
      intent.putExtra("allow.recent.colors", false)
      intent.putExtra("selected.tab", "hsv")
      intent.putExtra("allow.transparency", true)
      if (callbackTag != null) {
        // The cast selects the Serializable overload of putExtra, so the receiver must read the
        // tag as a serializable extra, not a string one.
        intent.putExtra("extra.tag", callbackTag as Serializable)
      }
      colorPickerLauncher.launch(intent)
    } else {
      TimeZoneIds.openUpgradeScreen(this@ConfigureActivity, "configure_activity")
    }
  }

  /** Whether the platinum edition is owned; the color rows show a marker otherwise. */
  fun isPlatinumEditionOwned(): Boolean = inAppPurchasesInfoViewModel.isPlatinumEditionOwned()

  /**
   * Custom renderers draw through renderClockBitmap and show a time-zone label under each image.
   * Native renderers draw a ComponentHolder portrait bitmap with both labels hidden. For example,
   * with the live background off, the day label and the night container are hidden, leaving one
   * image.
   */
  fun updatePreview(config: WorldClockPrefs) {
    val isCustomRenderer = getRendererType().isCustomRenderer
    val timeState = WidgetUtils.buildTimeState(
            this,
            isCustomRenderer,
            config.use24HoursFormat(),
            config.getTimeZoneName(),
            config.getTimeZone(),
            config.shouldDisplayDate(),
            config.getString("custom.date.format", null)
        )
    val nightTimeState = WidgetUtils.buildTimeState(
            this,
            isCustomRenderer,
            config.use24HoursFormat(),
            config.getTimeZoneName(),
            config.getTimeZone(),
            config.shouldDisplayDate(),
            config.getString("custom.date.format", null)
        )
    // The live background decides whether a night preview exists, and the day label is shown only
    // alongside it.
    val isLive = config.isLiveBackgroundEnabled
    mPreviewDayLabel.visibility = if (isLive) View.VISIBLE else View.GONE
    // Update widget preview
    if (isCustomRenderer) { // custom renderers
      val shouldDisplayTimeZone =
          config.shouldDisplayTimeZone()
      val visibility = if (shouldDisplayTimeZone) View.VISIBLE else View.GONE
      mTimezoneNameLabel.visibility = visibility
      mPreviewDay.setImageBitmap(WidgetUtils.renderClockBitmap(this, timeState, config, getRendererType(), isLive, false))
      mTimezoneNameLabel.text = config.getTimeZoneName()

      if (isLive) {
        mPreviewNightContainer.visibility = View.VISIBLE
        mPreviewNight.setImageBitmap(
            WidgetUtils.renderClockBitmap(this, nightTimeState, config, getRendererType(), true, true))
        mTimezoneNameLabelNight.text = config.getTimeZoneName()
        mTimezoneNameLabelNight.visibility = visibility
      } else {
        mPreviewNightContainer.visibility = View.GONE
      }
    } else {  // native widgets
      val componentHolderDaytime = ComponentHolder(this@ConfigureActivity,
          timeState,
          config
      )
      // renderWidgetBitmaps has to run before portraitBitmap is read; the cast throws if that
      // bitmap is null.
      componentHolderDaytime.renderWidgetBitmaps(false, isLive)
      // Time-zone labels are used only by custom renderers, so native previews always hide both.
      mTimezoneNameLabel.visibility = View.GONE
      mTimezoneNameLabelNight.visibility = View.GONE
      mPreviewDay.setImageBitmap(componentHolderDaytime.portraitBitmap as Bitmap)
      if (isLive) {
        val componentHolderNightTime = ComponentHolder(
            this@ConfigureActivity,
            nightTimeState,
            config
        )
        componentHolderNightTime.renderWidgetBitmaps(true, isLive)
        mPreviewNight.setImageBitmap(componentHolderNightTime.portraitBitmap as Bitmap)
        mPreviewNightContainer.visibility = View.VISIBLE
      } else {
        mPreviewNightContainer.visibility = View.GONE
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.config_activity, menu)
    return true
  }

  /**
   * A null menu goes straight to the base class; otherwise the base runs first and returning true
   * keeps the menu shown.
   */
  override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
    menu ?: return super.onPrepareOptionsMenu(menu)

    super.onPrepareOptionsMenu(menu)

    return true
  }

  /**
   * The consent info stored here is what getConsentForm later hands to ConsentHost callers.
   */
  override fun onConsentInfoReady(consentInformation: ConsentInformationImpl) {
    this.consentInformation = consentInformation
  }

  /**
   * Shared flag that ConsentHost callers reach through getAdsStarted; it starts false.
   */
  private val adsStarted = AtomicBoolean(false)

  override fun getConsentForm(): ConsentInformation {
    return consentInformation
  }

  /**
   * Ad setup runs as AdInitializer in lifecycleScope, so it is cancelled together with the
   * activity.
   */
  override fun initializeAds() {
    AndroidLogger.debug("Initializing consented frameworks in ConfigureActivity")
    lifecycleScope.launch(block = AdInitializer(this, null))
  }

  override fun getAdsStarted(): AtomicBoolean {
    return adsStarted
  }

  /**
   * Back first pops any fragment on the back stack; only when the stack is empty does it fall
   * through to the default finish, with the result already set in onCreate.
   */
  override fun onBackPressed() {
    if (supportFragmentManager.backStackEntryCount > 0) {
      supportFragmentManager.popBackStack()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Ad views are resumed after the base resume, and paused and destroyed after the base callbacks;
   * all three calls accept a null adContainer as it stands.
   */
  override fun onResume() {
    super.onResume()
    AdProviders.resume(this, adContainer)
  }

  /**
   * After a successful upgrade the screen restarts with the same intent, so the same widget is
   * edited and purchase info is read afresh; any other result or request code goes to the base
   * class.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, caller: ComponentCaller) {
    if (requestCode == TimeZoneIds.UPGRADE_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        finish()
        startActivity(intent)
      } else {
        super.onActivityResult(requestCode, resultCode, data, caller)
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data, caller)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        onBackPressedDispatcher.onBackPressed()
        return true
      }
      R.id.config_activity_config_alarm_clock -> {
        // The standard show-alarms action is tried first; if nothing resolves it, the first
        // installed clock app from a fixed package list is launched instead, in list order.
        var intent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
        val manager = packageManager
        if (manager.resolveActivity(intent, 0) == null) {
          val names =
              arrayOf("com.google.android.deskclock", "com.android.deskclock", "com.samsung.android.app.clockface",
                  "com.sec.android.app.clockpackage")
          val launcherIntent = Intent(Intent.ACTION_MAIN)
          launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER)
          // Example: if only the second package resolves, launcherIntent targets it and replaces
          // intent. If none resolves, intent stays the show-alarms one and startActivity below
          // throws ActivityNotFoundException.
          var index = 0
          while (index < names.size) {
            launcherIntent.setPackage(names[index])
            if (manager.resolveActivity(launcherIntent, 0) != null) {
              intent = launcherIntent
              break
            }
            index++
          }
        }

        // Both failure paths log the error and show a long toast instead of crashing, and the item
        // counts as handled either way.
        try {
          startActivity(intent)
        } catch (e: ActivityNotFoundException) {
          AdLogger.error(e, "Alarm Clock Not Found")
          Toast.makeText(this, "Standard Android Alarm Clock Not Found.", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
          AdLogger.error(e, "Other exception occurred.")
          Toast.makeText(this,
              "Error occurred while invoking Alarm Clock. Some phones (e.g. Motorola) don't allow to invoke alarm clock by other applications. I'm sorry.",
              Toast.LENGTH_LONG
          ).show()
        }

        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    AdProviders.destroy(this, adContainer)
  }

  /**
   * Every pause asks WidgetUtils to redraw the widget with this id, so changes reach the home
   * screen as soon as the user leaves the screen.
   */
  override fun onPause() {
    super.onPause()
    WidgetUtils.updateWidgets(
            applicationContext,
            true,
            false,
            widgetId
        )
    AdProviders.pause(this, adContainer)
  }

  companion object {
    /**
     * Placeholder widgetId used until onCreate reads the intent.
     */
    private const val NO_VALUE = 0

    /**
     * Returns true only when the ads feature is on, purchase info has loaded and the no-ads item
     * is not owned. For example, with the flag on and info still loading, it returns false. It
     * needs inAppPurchasesInfoViewModel, so it may only be called after onCreate.
     */
    fun shouldShowAds(activity: ConfigureActivity): Boolean {
      val showAds = AdsFeature.DEFAULT.isEnabled(activity) && activity.inAppPurchasesInfoViewModel.isReady() && !activity.inAppPurchasesInfoViewModel.isNoAdsOwned()
      AndroidLogger.debug("Show ads returns: %b", showAds)
      return showAds
    }
  }
}
