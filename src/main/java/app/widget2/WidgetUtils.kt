/*
 * Works out the wall-clock time for a widget's time zone and pushes the resulting RemoteViews to
 * the app's widgets. updateAllWidgets collects widget ids from the three provider classes and
 * passes them to updateWidgets. For each widget, updateWidgets reads its WorldClockPrefs, calls
 * buildTimeState, and draws bitmaps: through ComponentHolder for the 2x1 renderer, and through
 * renderClockBitmap for all others. It falls back to an error or loading layout when needed. A
 * forced or detected warning nests the clock views inside a service-not-running layout whose tap
 * starts TickReceivingService. showServiceNotRunningNotification and autoStartIfEnabled use the
 * same createServiceIntent.
 */
package app.widget2

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.clock.ComponentHolder
import app.compat.CompatHelper
import app.utils.AndroidLogger
import drawing.ClockRenderer
import java.text.SimpleDateFormat
import java.util.Date
import logging.AdLogger
import model.ClockState
import model.DialOptions
import net.garvotec.android.commons.backgroundservicesupport.BackgroundWorkTipsActivity
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.ConfigureActivity_1x1
import net.garvotec.android.worldclock.exceptions.InvalidTimezoneException
import net.garvotec.android.worldclock.services.TickReceivingService
import net.garvotec.android.worldclock.widgets.WorldClockWidget
import net.garvotec.android.worldclock.widgets.WorldClockWidget_1x1
import net.garvotec.android.worldclock.widgets.WorldClockWidget_2x2
import notifications.NotificationResult
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.base.BaseDateTime
import org.joda.time.chrono.ISOChronology
import renderers.WidgetRenderer
import settings.DateFormatKey
import settings.SettingsCache
import settings.TimeZoneIds
import settings.WorldClockPrefs
import ui.color.ColorScheme

// widget class list
val WIDGET_CLASSES: Array<Class<out android.appwidget.AppWidgetProvider>> = arrayOf(
  WorldClockWidget::class.java,
  WorldClockWidget_1x1::class.java,
  WorldClockWidget_2x2::class.java
)

// timezone normalization helper
fun normalizeTimezone(timeZoneId: String): String =
  when {
    // Both zero-offset spellings become plain GMT here. Otherwise "Etc/GMT±00" would match neither
    // sign prefix below and pass through unchanged.
    timeZoneId == "Etc/GMT±00" || timeZoneId == "Etc/GMT0" -> "GMT"
    timeZoneId.startsWith("Etc/GMT") -> {
      // A Unicode minus sign is replaced with an ASCII hyphen so the prefix checks below can match
      // it.
      val t = timeZoneId.replace('−', '-')
      when {
        // The sign is flipped: Etc/GMT+5 becomes Etc/GMT-5, and on the next branch Etc/GMT-3
        // becomes Etc/GMT+3. The prefix "Etc/GMT+" is eight characters long, so substring(8) keeps
        // only the digits after the sign.
        t.startsWith("Etc/GMT+") -> "Etc/GMT" + "-" + t.substring(8)
        t.startsWith("Etc/GMT-") -> "Etc/GMT" + "+" + t.substring(8)
        else -> t
      }
    }
    else -> timeZoneId
  }

// service intent helper
fun Context.createServiceIntent(startReason: StartReason): Intent =
  Intent(this, TickReceivingService::class.java).apply {
    // The start reason is stored as its enum name under the "source" extra.
    putExtra("source", startReason.name)
  }

// buildTimeState
fun Context.buildTimeState(
  analogSupport: Boolean,
  use24Hours: Boolean,
  timeZoneName: String,
  timeZoneId: String,
  includeDate: Boolean,
  userDefinedDateFormat: String?
): ClockState {
  // When the zone id can't be resolved, this fresh state is returned early with invalidTimeZone
  // set and every other field untouched. Callers in this file check that flag before using the
  // state.
  val clockState = ClockState()

  // The current instant starts in the default chronology and is re-expressed in the target zone
  // below. Its millisecond value never changes.
  var utcTimeNow: BaseDateTime = DateTime(Date())
  val normalizedTimezone = normalizeTimezone(timeZoneId)
  // The id is normalized first, so a sign-flipped Etc/GMT id is what gets resolved.
  // DateTimeZone.forID throws IllegalArgumentException for an id Joda doesn't know; that case is
  // logged and flagged rather than propagated.
  val timezone: DateTimeZone = try {
    val zone = DateTimeZone.forID(normalizedTimezone)
    AdLogger.logger.debug("Calculating time for timezone %s, dtZone is %s", timeZoneId, zone)
    zone
  } catch (e: IllegalArgumentException) {
    val iae = InvalidTimezoneException(
      "Unable to use timezone `$timeZoneId` corrected to `$normalizedTimezone`",
      e
    )
    AdLogger.logger.warn(iae)
    clockState.invalidTimeZone = true
    return clockState
  }
  // Fall back to the ISO chronology when no zoned chronology is available
  val zonedChronology = utcTimeNow.getChronology().withZone(timezone) ?: ISOChronology.getInstance()
  // This is an identity comparison: the DateTime is rebuilt only when withZone handed back a
  // different chronology object than the one it already has.
  if (zonedChronology !== utcTimeNow.getChronology()) {
    utcTimeNow = DateTime(utcTimeNow.getMillis(), zonedChronology)
  }
  // The LocalDateTime takes the fields of the instant in the zoned chronology. Hour, minute and
  // date below are therefore wall-clock values in the target zone.
  val dateTimeNow: LocalDateTime = LocalDateTime(utcTimeNow.getMillis(), utcTimeNow.getChronology())
  AdLogger.logger.debug("Local time is %s", dateTimeNow)

  val hour = dateTimeNow.getHourOfDay()
  // Analog dials and 24-hour digital mode keep the raw 0–23 hour. Analog also gets an AM/PM label,
  // while 24-hour digital gets two spaces in place of the suffix.
  if (use24Hours || analogSupport) {
    clockState.displayHour = hour
    clockState.amPm = if (analogSupport) (if (hour < 12) "AM" else "PM") else "  "
  } else {
    // In 12-hour digital mode, hour 0 shows as 12 AM, 12 as 12 PM, and 13 as 1 PM.
    val h12 = hour % 12
    clockState.displayHour = if (h12 == 0) 12 else h12
    clockState.amPm = if (hour < 12) "AM" else "PM"
  }

  val date: String
  if (includeDate) {
    val adjustedDate = dateTimeNow.toDate()
    // A user-defined format wins. Only when it is null is a pattern chosen from the device's date
    // settings.
    var dateFormatString = userDefinedDateFormat
    if (dateFormatString == null) {
      // The lock on SettingsCache keeps the fallback's check-then-write of cachedValue from
      // running on two threads at once.
      dateFormatString = synchronized(SettingsCache) {
        try {
          // The first character of the device's date order picks the pattern: 'd' gives
          // day.month.year, 'y' gives year-month-day, and anything else gives month/day/year. Each
          // pattern starts with the weekday.
          when (DateFormat.getDateFormatOrder(this)[0]) {
            'd' -> "E d.M.yyyy"
            'y' -> "E yyyy-MM-dd"
            else -> "E M/d/yyyy"
          }
        } catch (e: Exception) {
          // If the date order can't be read, the default locale's pattern is computed once and
          // kept in cachedValue. If that also fails, for example when the instance isn't a
          // SimpleDateFormat and the cast throws, a fixed day-first pattern is used.
          try {
            if (SettingsCache.cachedValue == null) {
              val localizedDf = java.text.DateFormat.getDateInstance()
              SettingsCache.cachedValue = (localizedDf as SimpleDateFormat).toPattern()
            }
            SettingsCache.cachedValue!!
          } catch (e1: Exception) {
            "E d.M.yyyy"
          }
        }
      }
    }

    // The formatted text is looked up in SettingsCache.cache under a key of pattern plus date.
    // DateFormat.format runs only on a miss.
    val key = DateFormatKey(dateFormatString, adjustedDate)
    date = SettingsCache.cache.getOrPut(key) { DateFormat.format(dateFormatString, adjustedDate) }.toString()
  } else {
    date = ""
  }
  clockState.date = date
  clockState.hourOfDay = hour
  clockState.minute = dateTimeNow.getMinuteOfHour()
  clockState.second = dateTimeNow.getSecondOfMinute()
  clockState.millisecond = dateTimeNow.getMillisOfSecond()
  clockState.dayOfMonth = dateTimeNow.getDayOfMonth()
  clockState.year = dateTimeNow.getYear()
  clockState.dayOfYear = dateTimeNow.getDayOfYear()

  // The name shown comes from the stored display name, not from the id used for the time
  // calculation.
  val tzName = TimeZoneIds.displayName(timeZoneName)
  clockState.timeZoneName = tzName

  return clockState
}

// showServiceNotRunningNotification helper
fun Context.showServiceNotRunningNotification(source: String) {
  // Every notification built here starts the service with this same reason, whatever the source.
  val startReason = StartReason.BOOT_COMPLETED_LISTERNER_FAILED_TO_START_SERVICE
  val notificationId = R.id.widget_update_service_not_running_notification
  val channelId = "notification_channel_application_killed"
  // onFinished is told the outcome only on the two early paths, where no notification is posted.
  val onFinished = androidx.work.impl.model.NotificationResultCallback(source, 18)
  // Two checks run in order: notifications disabled for the app, then POST_NOTIFICATIONS not
  // granted. Either one stops before anything is built.
  if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
    AndroidLogger.warn("Notifications are suppressed")
    onFinished.invoke(NotificationResult.SUPPRESSED)
  } else {
    // Any result other than PERMISSION_GRANTED is treated as not granted.
    if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
      AndroidLogger.warn("Notification permission is not granted")
      onFinished.invoke(NotificationResult.PERMISSION_NOT_GRANTED)
    } else {
      val notificationManager = getSystemService("notification") as NotificationManager
      val title = getString(R.string.widget_update_service_was_not_started_title)
      val text = getString(R.string.widget_update_service_was_not_started_text)
      // The extra marks the start as coming from this notification. The same PendingIntent backs
      // both the content tap and the restart action below.
      val service = createServiceIntent(startReason).apply {
        putExtra(
          "net.garvotec.android.commons.backgroundservicesupport.util.extra.RESTARTED_FROM_NOTIFICATION",
          true
        )
      }
      // From API 31 a PendingIntent needs an explicit mutability flag.
      val flags = if (Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_IMMUTABLE else 0
      val pendingIntent = CompatHelper.createServicePendingIntent(this, service, flags)

      val builder = NotificationCompat.Builder(this, channelId).apply {
        setContentTitle(title)
        setContentText(text)
        setContentIntent(pendingIntent)
        // Auto-cancel removes the notification once the user taps its content.
        setAutoCancel(true)
        setSmallIcon(R.drawable.ic_baseline_error_outline_24)
      }

      // BigTextStyle lets the full text show when the notification is expanded, where
      // setContentText alone shows a single line.
      val style = NotificationCompat.BigTextStyle()
        .bigText(text)
        .setBigContentTitle(title)

      builder.setStyle(style)

      val appOptTitle = getString(R.string.bssl_notification_action_optimization_tips)
      val tipsActivityState = BackgroundWorkTipsActivity.INITIAL_VALUE
      val infoIcon = R.drawable.ic_baseline_info_24
      // Opens the background-work tips screen. The request code is a fixed constant, so repeated
      // calls map to the same PendingIntent.
      val pendingAppOpt = PendingIntent.getActivity(
        this,
        961,
        Intent(this, BackgroundWorkTipsActivity::class.java),
        if (Build.VERSION.SDK_INT > 30) PendingIntent.FLAG_IMMUTABLE else 0
      )
      val appOptAction = NotificationCompat.Action(infoIcon, appOptTitle, pendingAppOpt)
      builder.addAction(appOptAction)

      val restart = getString(R.string.bssl_notification_action_restart)
      val restartAction = NotificationCompat.Action(
        R.drawable.ic_baseline_refresh_24,
        restart,
        pendingIntent
      )
      builder.addAction(restartAction)

      val notif = builder.build()
      // The id is fixed, so posting again replaces an earlier notification instead of adding a
      // second one.
      notificationManager.notify(notificationId, notif)
    }
  }
}

// renderClockBitmap helper
fun Context.renderClockBitmap(
  state: ClockState,
  helper: WorldClockPrefs,
  widgetRenderer: WidgetRenderer,
  isLiveBackgroundEnabled: Boolean,
  nightMode: Boolean
): Bitmap {
  // The bitmap is square: bitmapSize is used for both width and height, and screen density is
  // passed so drawing can scale.
  val size = widgetRenderer.bitmapSize
  val dpRatio = resources.displayMetrics.density
  val renderer = ClockRenderer(this, size, size, dpRatio)

  // The AM/PM flag defaults to false when it isn't stored.
  val opts = DialOptions().apply {
    displayAmPm = helper.getBoolean2("analog.display.am.pm", false)
    displayDate = helper.shouldDisplayDate()
    dialStyle = widgetRenderer.dialStyle
  }

  // There are three color sources: night colors when live background is on and it is night, day
  // colors when live background is on otherwise, and the analog colors when live background is
  // off.
  val colors = if (isLiveBackgroundEnabled) {
    if (nightMode) {
      val background = helper.getColor("nighttime.bkg.color")
      val foregroundColor = helper.getColor("nightime.fg.color")
      // Of the fixed colors set first, text, stroke and accent are then overridden with values
      // derived from the stored night colors.
      ColorScheme().apply {
        accentColor = Color.WHITE
        textColor = -11513776
        strokeColor = Color.BLACK
        iconColor = Color.WHITE
        rippleColor = Color.BLACK
        hintColor = Color.BLACK
        shadowColor = Color.WHITE
        dividerColor = Color.LTGRAY
        outlineColor = Color.DKGRAY
        highlightColor = Color.BLACK

        textColor = ColorScheme.lighten(background)
        strokeColor = ColorScheme.darken(background)
        accentColor = foregroundColor
      }
    } else {
      val background = helper.getColor("daytime.bkg.color")
      val foreground = helper.getColor("daytime.fg.color")
      ColorScheme(background, foreground, 0)
    }
  } else {
    val background = helper.getColor("analog.bkg.color")
    val foreground = helper.getColor("analog.dial.color")
    ColorScheme(background, foreground, 0)
  }

  return renderer.render(state, opts, colors)
}

// autostart helper
fun Context.autoStartIfEnabled() {
  // Autostart needs both flags: a startup decision must have been recorded (default false), and
  // the start setting (default true) must be on. Nothing starts before that decision is recorded.
  val worldClockPrefs = WorldClockPrefs.create(this, -1)
  if (worldClockPrefs.getBoolean2("automaticServiceStartupDecisionMade", false) &&
    worldClockPrefs.getBoolean2("startServiceAutomatically", true)
  ) {
    // ContextCompat uses the foreground-start call on API 26+ and plain startService before that;
    // a service started this way is expected to call startForeground.
    ContextCompat.startForegroundService(
      this,
      this.createServiceIntent(StartReason.AUTOSTART)
    )
  }
}

// updateAllWidgets helper
fun Context.updateAllWidgets(serviceNotRunningNotificationEnabled: Boolean) {
  // This path never queries running services. The warning appears only when the caller asks for
  // it.
  val checkIfServiceIsRunning = false
  val showServiceNotRunningWarning = serviceNotRunningNotificationEnabled

  // The set drops any id returned by more than one provider class, so no widget is updated twice.
  val appWidgetIdsSet = HashSet<Int>()
  for (widgetClass in WIDGET_CLASSES) {
    val mgr = AppWidgetManager.getInstance(this)
    val componentName = ComponentName(this, widgetClass)
    val ids = mgr.getAppWidgetIds(componentName)
    for (id in ids) appWidgetIdsSet.add(id)
  }

  val appWidgetIds = IntArray(appWidgetIdsSet.size)
  var i = 0
  for (id in appWidgetIdsSet) {
    AdLogger.logger.debug("- requesting update of widget #%d", id)
    appWidgetIds[i] = id
    i++
  }

  this.updateWidgets(checkIfServiceIsRunning, showServiceNotRunningWarning, *appWidgetIds)
}

// updateWidgets helper
fun Context.updateWidgets(
  checkIfServiceIsRunning: Boolean,
  forceServiceNotRunningWarning: Boolean,
  vararg appWidgetIds: Int
) {
  val appWidgetManager = AppWidgetManager.getInstance(this)
  for (appWidgetId in appWidgetIds) {
    // Each widget reads its own prefs. Unconfigured widgets get the loading layout, which opens
    // configuration.
    val helper = WorldClockPrefs.create(this, appWidgetId)
    AdLogger.logger.debug("Config helper for widget %d is %s", appWidgetId, helper)
    val configured = helper.getBoolean2("Configured", false)
    // The && short-circuits, so isServiceRunning is queried only when the caller asks for the
    // check.
    val showServiceNotRunningWarning = checkIfServiceIsRunning && !isServiceRunning()
    val remoteViews: RemoteViews
    if (configured) {
      val worldClockWidgetRenderer = WidgetRenderer.RENDERER_2x1
      // A missing rendererType falls back to RENDERER_2x1. A stored name that matches no constant
      // makes valueOf throw IllegalArgumentException, which isn't caught here and ends the loop
      // for the remaining widgets.
      val widgetRenderer = WidgetRenderer.valueOf(
        helper.getString2("rendererType", worldClockWidgetRenderer.name)
      )
      AdLogger.logger.debug("Updating widget #%d with renderer %s", appWidgetId, widgetRenderer.name)

      // The 2x1 renderer draws portrait and landscape bitmaps through ComponentHolder. Every other
      // renderer draws one analog bitmap with renderClockBitmap.
      if (widgetRenderer == WidgetRenderer.RENDERER_2x1) {
        val isUse24HoursFormat = helper.use24HoursFormat()
        val timeZoneName = helper.getTimeZoneName()
        helper.getBoolean2("fixed.timezone", true)
        val timeZone = helper.getTimeZone()
        val displayDate = helper.shouldDisplayDate()
        helper.shouldDisplayTimeZone()
        val customDateFormat = helper.getString2("custom.date.format", null)
        // false selects digital display, so the hour follows the 12/24-hour setting.
        val clockState = this.buildTimeState(
          false,
          isUse24HoursFormat,
          timeZoneName,
          timeZone,
          displayDate,
          customDateFormat
        )
        val intent = Intent(this, widgetRenderer.configureActivity).apply {
          putExtra("appWidgetId", appWidgetId)
        }
        // The widget id as request code keeps one PendingIntent per widget, since extras alone
        // don't make them distinct.
        val pendingIntent = PendingIntent.getActivity(
          this,
          appWidgetId,
          intent,
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // An unresolvable zone shows the error layout, and tapping it still opens configuration.
        if (clockState.invalidTimeZone) {
          remoteViews = RemoteViews(packageName, R.layout.widget_error)
          remoteViews.setOnClickPendingIntent(R.id.widget_error_image, pendingIntent)
        } else {
          val layout = widgetRenderer.layoutId

          // Create the content remote views
          remoteViews = RemoteViews(packageName, layout)
          val isLiveBackgroundEnabled = helper.isLiveBackgroundEnabled()
          val bitmapHolder = ComponentHolder(this, clockState, helper)
          val nightPeriodStartsAt = helper.getNightStartsAt()
          // Night bounds are stored as strings of whole hours. parseInt throws
          // NumberFormatException on any other text.
          val startNightAt = Integer.parseInt(nightPeriodStartsAt)
          val nightPeriodEndsAt = helper.getNightEndsAt()
          val endNightAt = Integer.parseInt(nightPeriodEndsAt)
          var isNight = false
          if (isLiveBackgroundEnabled) {
            val currentTimeOfDay = clockState.hourOfDay
            // With start 22 and end 6 the window wraps midnight, so hours 22–23 and 0–5 count as
            // night; with start 1 and end 6, hours 1–5 do.
            isNight = if (startNightAt >= endNightAt) {
              // Equal bounds count every hour as night: with 6 and 6, every hour is either >= 6 or
              // < 6.
              currentTimeOfDay >= startNightAt || currentTimeOfDay < endNightAt
            } else {
              currentTimeOfDay in startNightAt until endNightAt
            }
          }
          bitmapHolder.renderWidgetBitmaps(isNight, isLiveBackgroundEnabled)
          // The casts require renderWidgetBitmaps to have set both bitmaps; a null here throws.
          val portraitBitmap = bitmapHolder.portraitBitmap as Bitmap
          val landscapeBitmap = bitmapHolder.landscapeBitmap as Bitmap

          remoteViews.setImageViewBitmap(R.id.bitmapPort, portraitBitmap)
          remoteViews.setImageViewBitmap(R.id.bitmapLand, landscapeBitmap)
          remoteViews.setOnClickPendingIntent(R.id.bitmapPort, pendingIntent)
          remoteViews.setOnClickPendingIntent(R.id.bitmapLand, pendingIntent)
        }
      } else {
        val isUse24HoursFormat = helper.use24HoursFormat()
        val timeZoneName = helper.getTimeZoneName()
        helper.getBoolean2("fixed.timezone", true)
        val timeZone = helper.getTimeZone()
        val displayDate = helper.shouldDisplayDate()
        helper.shouldDisplayTimeZone()
        val customDateFormat = helper.getString2("custom.date.format", null)
        // true selects the analog dial, so the hour stays 0–23 and AM/PM is always filled in.
        val clockState = this.buildTimeState(
          true,
          isUse24HoursFormat,
          timeZoneName,
          timeZone,
          displayDate,
          customDateFormat
        )
        val intent = Intent(this, widgetRenderer.configureActivity).apply {
          putExtra("appWidgetId", appWidgetId)
        }
        val pendingIntent = PendingIntent.getActivity(
          this,
          appWidgetId,
          intent,
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        if (clockState.invalidTimeZone) {
          remoteViews = RemoteViews(packageName, R.layout.widget_error)
          remoteViews.setOnClickPendingIntent(R.id.widget_error_image, pendingIntent)
        } else {
          // Every renderer other than 2x1 uses this 1x1 layout rather than its own layoutId.
          remoteViews = RemoteViews(packageName, R.layout.widget_clock_1x1)
          val renderedBitmap: Bitmap
          val isLiveBackgroundEnabled = helper.isLiveBackgroundEnabled()
          val nightPeriodStartsAt = helper.getNightStartsAt()
          val startNightAt = Integer.parseInt(nightPeriodStartsAt)
          val nightPeriodEndsAt = helper.getNightEndsAt()
          val endNightAt = Integer.parseInt(nightPeriodEndsAt)
          var isNight = false
          if (isLiveBackgroundEnabled) {
            val currentTimeOfDay = clockState.hourOfDay
            isNight = if (startNightAt >= endNightAt) {
              currentTimeOfDay >= startNightAt || currentTimeOfDay < endNightAt
            } else {
              currentTimeOfDay in startNightAt until endNightAt
            }
          }
          renderedBitmap = this.renderClockBitmap(
            clockState, helper, widgetRenderer, isLiveBackgroundEnabled, isNight
          )
          remoteViews.setImageViewBitmap(R.id.clockImage, renderedBitmap)
          remoteViews.setOnClickPendingIntent(R.id.clockImage, pendingIntent)
          if (helper.shouldDisplayTimeZone()) {
            remoteViews.setViewVisibility(R.id.timezoneName, View.VISIBLE)
            var tzName = clockState.timeZoneName
            val maxLen = widgetRenderer.maxTimeZoneNameLength
            // Truncation keeps maxLen - 1 characters plus an ellipsis, so the result is exactly
            // maxLen long. With maxLen 10, a 14-character name becomes 9 characters followed by
            // "…".
            if (tzName.length > maxLen) {
              tzName = tzName.substring(0, maxLen - 1) + "…"
            }
            remoteViews.setTextViewText(R.id.timezoneName, tzName)
          } else {
            // The text is cleared as well.
            remoteViews.setViewVisibility(R.id.timezoneName, View.GONE)
            remoteViews.setTextViewText(R.id.timezoneName, "")
          }
        }
      }

      // The warning wraps the finished clock views, so the clock stays visible inside it. Tapping
      // the warning's error image starts the service.
      if (showServiceNotRunningWarning || forceServiceNotRunningWarning) {
        val serviceNotRunningRemoteViews = RemoteViews(
          this.packageName,
          R.layout.widget_service_not_running
        )
        // From API 26 the tap goes through getForegroundService. Request code 0 is shared by all
        // widgets, so they share one PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras.
        val startServiceIntent: PendingIntent = if (Build.VERSION.SDK_INT >= 26) {
          val reason = StartReason.MANUAL_START
          PendingIntent.getForegroundService(
            this,
            0,
            this.createServiceIntent(reason),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
          )
        } else {
          val reason = StartReason.MANUAL_START
          PendingIntent.getService(
            this,
            0,
            this.createServiceIntent(reason),
            PendingIntent.FLAG_UPDATE_CURRENT
          )
        }
        // A host that already shows this layout reapplies it to its views: clear the old clock first.
        serviceNotRunningRemoteViews.removeAllViews(R.id.content)
        serviceNotRunningRemoteViews.addView(R.id.content, remoteViews)
        serviceNotRunningRemoteViews.setOnClickPendingIntent(
          R.id.widget_error_image,
          startServiceIntent
        )
        appWidgetManager.updateAppWidget(appWidgetId, serviceNotRunningRemoteViews)
      } else {
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
      }
    } else {
      AdLogger.logger.debug("Widget #%d not configured yet", appWidgetId)
      remoteViews = RemoteViews(packageName, R.layout.widget_loading)
      // Unconfigured widgets always open ConfigureActivity_1x1, whatever renderer they get later.
      val intent = Intent(this, ConfigureActivity_1x1::class.java).apply {
        putExtra("appWidgetId", appWidgetId)
      }
      remoteViews.setOnClickPendingIntent(
        R.id.widget_loading,
        PendingIntent.getActivity(
          this,
          appWidgetId,
          intent,
          PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
      )
      appWidgetManager.updateAppWidget(appWidgetId, remoteViews)
    }
  }
}

// isServiceRunning helper
fun Context.isServiceRunning(): Boolean {
  // Int.MAX_VALUE asks for every entry. The service is matched by its fully qualified class name.
  val activityManager = getSystemService("activity") as ActivityManager
  return activityManager.getRunningServices(Int.MAX_VALUE).any {
    TickReceivingService::class.java.name == it.service.className
  }
}

/** The helpers above, for callers that name them WidgetUtils.x(context, ...). */
object WidgetUtils {
  /**
   * Each member passes its Context as the receiver of the extension function with the same name.
   */
  fun updateWidgets(context: Context, checkIfServiceIsRunning: Boolean, forceServiceNotRunningWarning: Boolean, vararg appWidgetIds: Int) =
    context.updateWidgets(checkIfServiceIsRunning, forceServiceNotRunningWarning, *appWidgetIds)

  fun updateAllWidgets(context: Context, serviceNotRunningNotificationEnabled: Boolean) =
    context.updateAllWidgets(serviceNotRunningNotificationEnabled)

  fun autoStartIfEnabled(context: Context) = context.autoStartIfEnabled()

  fun isServiceRunning(context: Context) = context.isServiceRunning()

  fun createServiceIntent(context: Context, startReason: StartReason) = context.createServiceIntent(startReason)

  fun showServiceNotRunningNotification(context: Context, source: String) = context.showServiceNotRunningNotification(source)

  fun buildTimeState(context: Context, analogSupport: Boolean, use24Hours: Boolean, timeZoneName: String, timeZoneId: String, includeDate: Boolean, userDefinedDateFormat: String?) =
    context.buildTimeState(analogSupport, use24Hours, timeZoneName, timeZoneId, includeDate, userDefinedDateFormat)

  fun renderClockBitmap(context: Context, state: ClockState, helper: WorldClockPrefs, widgetRenderer: WidgetRenderer, isLiveBackgroundEnabled: Boolean, nightMode: Boolean) =
    context.renderClockBitmap(state, helper, widgetRenderer, isLiveBackgroundEnabled, nightMode)
}
