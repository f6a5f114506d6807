package net.garvotec.android.worldclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import net.garvotec.android.worldclock.activities.ConfigureActivity;
import net.garvotec.android.worldclock.constants.PresetTheme;
import net.garvotec.android.worldclock.constants.RendererType;
import net.garvotec.android.worldclock.renderer.AbstractRenderer;
import net.garvotec.android.worldclock.renderer.AnalogClockRenderer;
import net.garvotec.android.worldclock.renderer.BasicClockRenderer;
import net.garvotec.android.worldclock.renderer.BoxClockRenderer;
import net.garvotec.android.worldclock.renderer.colorpalette.AbstractAnalogClockPalette;
import net.garvotec.android.worldclock.renderer.colorpalette.DayTimeAnalogClockColorPalette;
import net.garvotec.android.worldclock.renderer.colorpalette.NightTimeAnalogClockColorPalette;
import net.garvotec.android.worldclock.renderer.config.AnalogClockRenderConfig;
import net.garvotec.android.worldclock.renderer.config.ColorPalette;
import net.garvotec.android.worldclock.renderer.config.RenderConfig;
import net.garvotec.android.worldclock.renderer.config.TimeInfo;
import net.garvotec.android.worldclock.utils.ConfigHelper;
import net.garvotec.android.worldclock.utils.DateFormatUtils;

import org.acra.ErrorReporter;

/**
 * Base class for all world clock widgets.
 */
public abstract class AbstractWorldClockWidget extends AppWidgetProvider {

  /**
   * Uri scheme.
   */
  public static final String URI_SCHEME = "world_clock_widget";

  /**
   * Map of timezones and corresponding calendars.
   */
  private Map<String, GregorianCalendar> timezonesMap = new HashMap<String, GregorianCalendar>();

  /**
   * Each widget is updated inside its own try block, so a failure on one id is reported and the
   * loop goes on to the remaining ids.
   */
  @Override
  public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
    for (final int appWidgetId : appWidgetIds) {
      try {
        updateWidget(context, appWidgetManager, appWidgetId);
      } catch (Throwable e) {
        ErrorReporter.getInstance().handleException(e);
      }
    }
  }

  /**
   * Updates world clock widget.
   *
   * @param context          a context
   * @param appWidgetManager a app widget manager
   * @param appWidgetId      a app widget id
   */
  private void updateWidget(final Context context, final AppWidgetManager appWidgetManager, final int appWidgetId) {
    RemoteViews updateViews;

    // Any failure, including a non-numeric night hour, is caught here, and then this widget keeps
    // its previous views for this update.
    try {
      final ConfigHelper configHelper = new ConfigHelper(context, appWidgetId);
      boolean configured = configHelper.loadConfigured();

      // A widget without a saved configuration gets the loading layout until it is configured.
      if (configured) {


        final RendererType rendererType = configHelper.getRendererType();
        // Only the 2x1 renderer is digital and follows the 12/24 hour setting. Every other
        // renderer is analog and always needs AM/PM, so it forces 24-hour fields.
        if (rendererType == RendererType.RENDERER_2x1) {
          final TimeInfo timeInfo = fillTimeInfo(context, configHelper, false);
          updateViews = displayDigitalClock(context, timeInfo, configHelper,
              createPendingIntent(context, rendererType.getConfigClass(), appWidgetId));
        } else {
          final TimeInfo timeInfo = fillTimeInfo(context, configHelper, true);
          updateViews = displayAnalogClock(context, timeInfo, configHelper,
              createPendingIntent(context, rendererType.getConfigClass(), appWidgetId), rendererType);
        }
      } else {
        updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_loading);
      }
      appWidgetManager.updateAppWidget(appWidgetId, updateViews);
    } catch (Throwable e) {
      Log.e("h.n.a.w.DigitalWorldClockWidget", "Error occurred", e);
      ErrorReporter.getInstance().handleException(e);
    }
  }


  /**
   * Creates pending intent for the config activity.
   *
   * @param context            a context
   * @param configurationClass a config class
   * @param appWidgetId        appwidget id for this instance of the widget
   * @return a pending intent
   */
  private PendingIntent createPendingIntent(final Context context,
                                            final Class<? extends ConfigureActivity> configurationClass,
                                            final int appWidgetId) {
    final Intent configIntent = new Intent(context, configurationClass);
    configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
    // Intent equality ignores extras. Without a per-widget data URI, every widget would share one
    // PendingIntent (request code 0) and FLAG_UPDATE_CURRENT would leave it holding only the last
    // widget id.
    configIntent.setData(Uri.withAppendedPath(Uri.parse(URI_SCHEME + "://widget/id/"), String.valueOf(appWidgetId)));
    // Make this pending intent unique by adding a data
    final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* no requestCode */,
        configIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    return pendingIntent;
  }

  /**
   * Draws analog clock (1x1).
   *
   * @param context       a context
   * @param timeInfo      a time info
   * @param appPreference a app preference
   * @return a remote views
   */
  private RemoteViews displayAnalogClock(final Context context,
                                         final TimeInfo timeInfo,
                                         final ConfigHelper appPreference,
                                         final PendingIntent pendingIntent,
                                         RendererType rendererType) {
    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_clock_1x1);

    final AnalogClockRenderer analogClockRenderer = new AnalogClockRenderer(context, rendererType.getWidgetWidth(),
        rendererType.getWidgetWidth());
    final AnalogClockRenderConfig analogClockRenderConfig = new AnalogClockRenderConfig();
    analogClockRenderConfig.displayAmPm = appPreference.loadAnalogDisplayAmPm();
    analogClockRenderConfig.displayDayOfTheMonth = appPreference.loadDisplayDate();
    analogClockRenderConfig.infoFrameFontSize = rendererType.getClockInfoFontSize();

    final AbstractAnalogClockPalette colorPalette;
    boolean nightTheme = appPreference.loadEnableLiveBackgrounds();
    if (nightTheme) {
      // Integer.parseInt throws NumberFormatException on a non-numeric stored value.
      final boolean night = isNight(timeInfo, nightTheme,
          Integer.parseInt(appPreference.loadNightStartsAt()),
          Integer.parseInt(appPreference.loadNightEndsAt()));
      if (night) {
        colorPalette = new NightTimeAnalogClockColorPalette(appPreference.loadColor("nighttime.bkg.color"),
            appPreference.loadColor("nightime.fg.color"));
      } else {
        colorPalette = new DayTimeAnalogClockColorPalette(appPreference.loadColor("daytime.bkg.color"),
            appPreference.loadColor("daytime.fg.color"));
      }
    } else {
      colorPalette = new DayTimeAnalogClockColorPalette(appPreference.loadColor("analog.bkg.color"),
          appPreference.loadColor("analog.dial.color"));
    }

    final Bitmap bitmap = analogClockRenderer.renderTime(timeInfo, analogClockRenderConfig, colorPalette);
    remoteViews.setImageViewBitmap(R.id.clockImage, bitmap);
    remoteViews.setOnClickPendingIntent(R.id.clockImage, pendingIntent);
    // common logic for timezone name
    if (appPreference.loadDisplayTimeZone()) {
      remoteViews.setViewVisibility(R.id.timezoneName, View.VISIBLE);
      remoteViews.setTextViewText(R.id.timezoneName, shortenTimezoneName(timeInfo.timezone));
    } else {
      remoteViews.setViewVisibility(R.id.timezoneName, View.GONE);
      remoteViews.setTextViewText(R.id.timezoneName, "");
    }

    return remoteViews;
  }

  /**
   * Shortens the timezone name to configured limit and puts horizontal ellipsis (&hellip;) at the end when changed.
   *
   * @param timezone a timezone
   * @return a potentially shortened timezone string
   */
  private String shortenTimezoneName(final String timezone) {
    // The limit must be at least 1, or substring gets a negative end and throws.
    final int LIMIT = getTimezoneNameLimit();
    if (timezone.length() > LIMIT) {
      // Keeps LIMIT - 1 characters plus the ellipsis, so the result is exactly LIMIT long: limit
      // 10 turns "Europe/Amsterdam" (16) into "Europe/Am…".
      return timezone.substring(0, LIMIT - 1) + "\u2026";
    }
    return timezone;
  }

  /**
   * Single row display mode.
   *
   * @param context       a context
   * @param timeInfo      a time info
   * @param configHelper  a widget configuration
   * @param pendingIntent intent fired on click
   * @return a remote views
   */
  private RemoteViews displayDigitalClock(final Context context,
                                          final TimeInfo timeInfo,
                                          final ConfigHelper configHelper,
                                          final PendingIntent pendingIntent) {
    int layoutId = getLayoutId();

    // Re-applying the preset for these three named backgrounds has to happen before the colors
    // below are loaded, so they reflect the preset.
    String widgetBackground = configHelper.loadBackground();
    if (widgetBackground.equals("None")) {
      ConfigureActivity.applyTheme(configHelper, PresetTheme.NONE, false);
    } else if (widgetBackground.equals("Dark Transparent")) {
      ConfigureActivity.applyTheme(configHelper, PresetTheme.DARK_TRANSPARENT, false);
    } else if (widgetBackground.equals("Light Transparent")) {
      ConfigureActivity.applyTheme(configHelper, PresetTheme.LIGHT_TRANSPARENT, false);
    }


    RenderConfig renderConfig = new RenderConfig();

    ColorPalette colorPalette = new ColorPalette();
    colorPalette.setMainTextColor(configHelper.loadColor("ct"));
    colorPalette.setMainTextShadowColor(configHelper.loadColor("color.text.shadow"));
    colorPalette.setDateColor(configHelper.loadColor("cd"));
    colorPalette.setTimezoneColor(configHelper.loadColor("ctz"));
    // The base background color gets the configured opacity. With live backgrounds enabled, the
    // block below replaces it and the main text color.
    colorPalette.setBackgroundColor(changeOpacity(configHelper.loadBackgroundOpacity(), configHelper.loadColor("cbkg")));

    final RemoteViews remoteViews;


    remoteViews = new RemoteViews(context.getPackageName(), layoutId);

    renderConfig.setDisplayDate(configHelper.loadDisplayDate());
    renderConfig.setDisplayAmPm(configHelper.loadDisplayAmPm());
    renderConfig.setDisplayTimezone(configHelper.loadDisplayTimeZone());
    renderConfig.setSmallAmPm(configHelper.loadSmallAmPm());
    renderConfig.set3dEffect(configHelper.is3dEffect());

    boolean nightTheme = configHelper.loadEnableLiveBackgrounds();
    PresetTheme presetTheme = null;

    // Computed even when live backgrounds are off, but isNight then returns false.
    boolean night = isNight(timeInfo, nightTheme, Integer.parseInt(configHelper.loadNightStartsAt()), Integer.parseInt(configHelper.loadNightEndsAt()));
    NinePatchDrawable backgroundImage = null;
    if (nightTheme) {
      presetTheme = PresetTheme.findByCode(night ? configHelper.loadNightTimeBackgroundImage() : configHelper.loadDayTimeBackgroundImage());
      if (presetTheme != null && presetTheme.getDrawable() > 0) {
        backgroundImage = (NinePatchDrawable) context.getResources().getDrawable(presetTheme.getDrawable());
      }
      colorPalette.setBackgroundColor(changeOpacity(configHelper.loadBackgroundOpacity(),
          configHelper.loadColor(night ? "nighttime.bkg.color" : "daytime.bkg.color")));
      colorPalette.setMainTextColor(configHelper.loadColor(night ? "night.time.text.color" : "day.time.text.color"));
    } else {
      presetTheme = PresetTheme.findByCode(configHelper.loadBackground());
      // A preset whose drawable id is 0 has no image, so the plain renderer is used.
      if (presetTheme != null && presetTheme.getDrawable() > 0) {
        backgroundImage = (NinePatchDrawable) context.getResources().getDrawable(presetTheme.getDrawable());
      }
    }

    // A nine-patch background selects the box renderers. Portrait renders at 156x96 and landscape
    // at 208x68.
    AbstractRenderer clockRendererPort;
    if (backgroundImage != null) {
      clockRendererPort = new BoxClockRenderer(context, 156, 96);
    } else {
      clockRendererPort = new BasicClockRenderer(context, 156, 96);
    }

    AbstractRenderer renderer;
    if (backgroundImage != null) {
      renderer = new BoxClockRenderer(context, 208, 68);
    } else {
      renderer = new BasicClockRenderer(context, 208, 68);
    }

    renderConfig.setSuppressLeadingZero(configHelper.isSuppressLeadingZero());
    renderConfig.setMainTextBold(configHelper.loadMainFontBold());

    // hack to force to have am/pm text smaller in this mode
    if (backgroundImage != null) {
      renderConfig.setSmallAmPm(true);
    }

    renderConfig.pack();

    // Landscape must be rendered before the round-rect change below, because renderConfig is
    // mutated in place and shared by both renders.
    final Bitmap bitmapLand = renderer.renderLandscapeMode(timeInfo, colorPalette, renderConfig, backgroundImage);

    if (backgroundImage == null) {
      // Only the portrait bitmap without a background image gets the doubled corner radius.
      renderConfig.setBackgroundRoundRect(renderConfig.getBackgroundRoundRect() * 2);
    }
    final Bitmap bitmapPort = clockRendererPort.renderPortraitMode(timeInfo, colorPalette, renderConfig, backgroundImage);


    remoteViews.setImageViewBitmap(R.id.bitmapPort, bitmapPort);
    remoteViews.setImageViewBitmap(R.id.bitmapLand, bitmapLand);
    remoteViews.setOnClickPendingIntent(R.id.bitmapPort, pendingIntent);
    remoteViews.setOnClickPendingIntent(R.id.bitmapLand, pendingIntent);

    return remoteViews;
  }

  /**
   * Changes opacity of the color to configured value.
   *
   * @param backgroundOpacity opacity in percent
   * @param textColor         a color
   * @return the color with the given opacity
   */
  private int changeOpacity(int backgroundOpacity, int textColor) {
    // Opacity is a percentage from 0 to 100 mapped to alpha 0 to 255 with integer division: 50
    // gives 127, 100 gives 255.
    return Color.argb(backgroundOpacity * 255 / 100, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
  }

  /**
   * Returns layout id of this particular world clock widget implementation.
   *
   * @return layout id to use
   */
  protected abstract int getLayoutId();

  /**
   * Fills a time info from raw data taken from calendar.
   * <p/>
   * If necessary it timezone is changed.
   *
   * @param context                           a context
   * @param configHelper                          a app preference
   * @param force24hoursBecauseOfAnalogClock  a flag whether use 24 hours time format in
   *                                          any case because of clock format
   * @return a time info
   */
  private TimeInfo fillTimeInfo(final Context context, final ConfigHelper configHelper,
                                final boolean force24hoursBecauseOfAnalogClock) {
    final boolean format24hours = configHelper.load24HoursFormat();
    final String timezoneName = configHelper.loadTimezoneName();
    final Calendar calendarDate;
    final Calendar calendarTime;
    if (configHelper.loadFixedTimezone()) {
      String timeZone = configHelper.loadTimezone();

      // Convert to a supported time zone id
      timeZone = TimeZoneDB.getInstance().convertTimeZone(timeZone);
      // The cached calendar is shared per zone id, so it must be reset to the current instant on
      // every call.
      calendarTime = calendarFromCache(timeZone);
      calendarTime.setTimeInMillis(System.currentTimeMillis());
      // The new calendar keeps the current time of day in the device zone; only year, month and
      // day are overwritten.
      calendarDate = Calendar.getInstance();
      // take the date as seen in the selected time zone
      calendarDate.set(calendarTime.get(Calendar.YEAR), calendarTime.get(Calendar.MONTH), calendarTime.get(Calendar.DAY_OF_MONTH));
    } else {
      calendarTime = Calendar.getInstance();
      // Without a fixed zone, both date and time come from one device-zone calendar.
      calendarDate = calendarTime;
    }

    final TimeInfo timeInfo = new TimeInfo();
    timeInfo.date = (configHelper.loadDisplayDate() ? DateFormatUtils.formatDate(context, configHelper.loadDateFormat(), calendarDate.getTime()).toString() : "");
    // hour24 is always 0 to 23 whatever the display format, and isNight depends on it.
    timeInfo.hour24 = calendarTime.get(Calendar.HOUR_OF_DAY);

    // setup hour and am/pm
    if (format24hours || force24hoursBecauseOfAnalogClock) {
      timeInfo.hour = calendarTime.get(Calendar.HOUR_OF_DAY);
      // if displaying am/pm make it always displayed (mainly needed for analog clocks)
      timeInfo.amPm = force24hoursBecauseOfAnalogClock ? (calendarTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM") : null;
    } else {
      // Calendar.HOUR is 0 at midnight and noon, which is shown as 12.
      timeInfo.hour = calendarTime.get(Calendar.HOUR) == 0 ? 12 : calendarTime.get(Calendar.HOUR);
      timeInfo.amPm = (calendarTime.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
    }

    timeInfo.minute = calendarTime.get(Calendar.MINUTE);
    timeInfo.timezone = (configHelper.loadDisplayTimeZone() ? timezoneName : "");

    timeInfo.dayOfTheMonth = calendarTime.get(Calendar.DAY_OF_MONTH);
    return timeInfo;
  }


  /**
   * Returns shortened timezone name limit.
   *
   * @return a max number of characters to display in short timezone name
   */
  protected abstract int getTimezoneNameLimit();

  /**
   * Returns the cached calendar for the given timezone, creating and caching it when missing.
   */
  private synchronized GregorianCalendar calendarFromCache(final String timeZone) {
    GregorianCalendar calendar;
    if (timezonesMap.containsKey(timeZone)) {
      calendar = timezonesMap.get(timeZone);
    } else {
      calendar = new GregorianCalendar(TimeZone.getTimeZone(timeZone));
      timezonesMap.put(timeZone, calendar);
    }
    return calendar;
  }

  /**
   * Deletes widget with given appWidgetId, cancels AlarmManager and deletes corresponding ConfigHelper preferences.
   *
   * @param context      application context
   * @param appWidgetIds array with widgetIds
   */
  @Override
  public void onDeleted(final Context context, final int[] appWidgetIds) {
    for (int appWidgetId : appWidgetIds) {
      try {
        // This PendingIntent must match the one built in scheduleWidgetUpdate, with the same
        // component, action, data URI and request code 0, or cancel finds no alarm. Extras are not
        // compared, so EXTRA_APPWIDGET_ID here versus EXTRA_APPWIDGET_IDS there does not matter.
        Intent widgetUpdate = new Intent(context, getClass());
        widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        widgetUpdate.setData(
            Uri.withAppendedPath(Uri.parse(URI_SCHEME + "://widget/id/"),
                String.valueOf(appWidgetId)));
        PendingIntent newPending = PendingIntent.getBroadcast(context, 0,
            widgetUpdate, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.cancel(newPending);
        // delete ConfigHelper entries
        ConfigHelper configHelper = new ConfigHelper(context, appWidgetId);
        // Preferences are removed only after the alarm is cancelled, so a pending tick is not
        // scheduled against cleared config.
        configHelper.removeAllPrefs();
      } catch (Throwable e) {
        ErrorReporter.getInstance().handleException(e);
      }
    }

    // let super class do proper work
    super.onDeleted(context, appWidgetIds);
  }

  /**
   * Handles widget deletion explicitly and schedules per-minute updates for updated widgets.
   *
   * @param context a context
   * @param intent  the received intent
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    final String action = intent.getAction();
    final boolean restart = intent.getBooleanExtra("forceRestart", false);

    // Deletion is handled here without calling super, so onDeleted runs once rather than also
    // through AppWidgetProvider's own dispatch.
    if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
      final int appWidgetId = intent.getExtras().getInt(
          AppWidgetManager.EXTRA_APPWIDGET_ID,
          AppWidgetManager.INVALID_APPWIDGET_ID);
      if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
        this.onDeleted(context, new int[]{appWidgetId});
      }
    } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {

      // Alarm ticks carry the URI_SCHEME data and are not rescheduled, because rescheduling on
      // each tick would restart the alarm. Updates without that scheme, or with forceRestart,
      // schedule the per-minute alarm for every listed id.
      if (!URI_SCHEME.equals(intent.getScheme()) || restart) {
        if (intent != null && intent.getExtras() != null && intent.getExtras().getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS) != null) {
          int[] appWidgetIds = intent.getExtras().getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS);
          for (int appWidgetId : appWidgetIds) {
            scheduleWidgetUpdate(context, appWidgetId);
          }
        }
      }
      // super dispatches to onUpdate with the ids from EXTRA_APPWIDGET_IDS, which the alarm intent
      // also sets.
      super.onReceive(context, intent);
    } else {
      super.onReceive(context, intent);
    }

  }

  /**
   * Schedules a repeating update of the widget at the start of each minute.
   *
   * @param context     a context
   * @param appWidgetId id of the widget to update
   */
  private void scheduleWidgetUpdate(Context context, int appWidgetId) {
    try {
      final int UPDATE_RATE_SECONDS = 60;
      Intent widgetUpdate = new Intent(context, getClass());
      widgetUpdate.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
      widgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{appWidgetId});
      widgetUpdate.setData(
          Uri.withAppendedPath(Uri.parse(URI_SCHEME + "://widget/id/"),
              String.valueOf(appWidgetId)));
      PendingIntent newPending = PendingIntent.getBroadcast(context, 0,
          widgetUpdate, PendingIntent.FLAG_UPDATE_CURRENT);
      AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      long current = System.currentTimeMillis();
      // Rounds up to the start of the next full minute: current = 125,000 ms gives 2 whole
      // minutes, so the first tick is at 180,000 ms.
      long firstTime = ((current / 60000L) + 1) * 60000L;
      // RTC does not wake the device, so ticks wait until it is awake. Re-registering with an
      // equal PendingIntent replaces the previous alarm rather than adding one.
      alarms.setRepeating(AlarmManager.RTC, firstTime, UPDATE_RATE_SECONDS * 1000, newPending);
    } catch (Throwable e) {
      ErrorReporter.getInstance().handleException(e);
    }
  }

  private boolean isNight(TimeInfo timeInfo, boolean nightTheme, int nightStartsAt, int nightEndsAt) {
    // Start 22 and end 6 crosses midnight and counts hours 22–23 and 0–5; start 1 and end 6
    // counts hours 1–5. Always false when live backgrounds are off.
    return nightTheme && (nightStartsAt >= nightEndsAt
        ? (timeInfo.hour24 >= nightStartsAt) || (timeInfo.hour24 < nightEndsAt)
        : (timeInfo.hour24 >= nightStartsAt) && (timeInfo.hour24 < nightEndsAt));
  }

}
