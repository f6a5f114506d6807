/*
 * Drives the world-clock widget providers through Robolectric's AppWidgetManager and checks the
 * views and bitmaps they produce. The checks cover sizes, shortened zone names, loading and error
 * states, live-background night colours and the frame shown while the service isn't running. Each
 * test writes a widget's settings with configure; update then binds the id, sends the update
 * broadcast, idles the main looper and returns the view the shadow manager holds. Native graphics
 * mode makes the bitmaps real, so their pixels can be counted. buildTimeState is also checked
 * directly for its 12-hour, 24-hour and analog fields.
 */
package app.widget2

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.services.TickBroadcastReceiver
import net.garvotec.android.worldclock.widgets.WorldClockWidget
import net.garvotec.android.worldclock.widgets.WorldClockWidget_1x1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import settings.WorldClockPrefs
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetUtilsTest {

  private val app = RuntimeEnvironment.getApplication()
  private val manager = AppWidgetManager.getInstance(app)

  @Before
  fun setUp() {
    // With this on, each update builds the views afresh instead of reapplying to the ones shown;
    // one test turns it off.
    shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true)
  }

  /**
   * Marks the widget id as configured with a renderer and a zone; a name is saved only when one is
   * given.
   */
  private fun configure(id: Int, renderer: String, zone: String, name: String? = null) = WorldClockPrefs.create(app, id).apply {
    putBoolean("Configured", true)
    putString("rendererType", renderer)
    saveTimezone(zone)
    if (name != null) saveTimezoneName(name)
  }

  /** Adds a widget of the provider and sends the APPWIDGET_UPDATE broadcast the host sends. */
  private fun update(id: Int, provider: Class<*>): View {
    // Binding first ties the id to the provider, so getViewFor below has a widget to return.
    shadowOf(manager).bindAppWidgetId(id, ComponentName(app, provider))
    app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, provider))
      .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
    // The broadcast is delivered on the main looper, so idle runs the receiver and whatever it
    // posts before the view is read.
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(manager).getViewFor(id)
  }

  /**
   * The cast to BitmapDrawable fails if the renderer set any other drawable.
   */
  private fun bitmapOf(view: View, id: Int): Bitmap = (view.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap

  @Test
  fun analogWidgetDrawsTheZoneWithItsShortenedName() {
    configure(7, "RENDERER_1x1", "America/Los_Angeles")
    val view = update(7, WorldClockWidget_1x1::class.java)

    val density = app.resources.displayMetrics.density
    // The 1x1 clock bitmap is 72 dp wide, which is 144 px at density 2.
    assertEquals((72 * density).toInt(), bitmapOf(view, R.id.clockImage).width)
    // "Los_Angeles" is shown as "Los Angeles", cut to the 1x1 limit of 9 characters.
    assertEquals("Los Ange\u2026", view.findViewById<TextView>(R.id.timezoneName).text.toString())
    // The service isn't running, so the clock sits inside the not-running frame.
    assertNotNull(view.findViewById<View>(R.id.widget_error_image))
  }

  @Test
  fun digitalWidgetRendersPortraitAndLandscape() {
    configure(8, "RENDERER_2x1", "Asia/Tokyo")
    val view = update(8, WorldClockWidget::class.java)
    val density = app.resources.displayMetrics.density
    // 2x1 draws two bitmaps: 156 dp wide for portrait and 208 dp wide for landscape.
    assertEquals((156 * density).toInt(), bitmapOf(view, R.id.bitmapPort).width)
    assertEquals((208 * density).toInt(), bitmapOf(view, R.id.bitmapLand).width)
    // The time's digits are solid black, not outlines.
    val port = bitmapOf(view, R.id.bitmapPort)
    var black = 0
    // Counts exactly black pixels, which must exceed one thirtieth of the bitmap; for a 312 by 100
    // bitmap that means more than 1040.
    for (x in 0 until port.width) for (y in 0 until port.height) if (port.getPixel(x, y) == Color.BLACK) black++
    assertTrue(black > port.width * port.height / 30)
  }

  @Test
  fun unconfiguredAndBadZoneWidgetsShowTheirStates() {
    // Id 9 has no settings, so the widget shows its loading view.
    assertNotNull(update(9, WorldClockWidget_1x1::class.java).findViewById(R.id.widget_loading))

    // A zone id the tz database doesn't know yields the error image and no clock.
    configure(10, "RENDERER_2x2", "Mars/Olympus_Mons")
    val view = update(10, WorldClockWidget_1x1::class.java)
    assertNotNull(view.findViewById(R.id.widget_error_image))
    assertNull(view.findViewById(R.id.clockImage))
  }

  @Test
  fun timeStateFollowsTheZoneAndTheHourFormat() {
    val before = ZonedDateTime.now(ZoneId.of("Asia/Tokyo"))
    // The first flag is analog mode and the second is 24-hour mode, as the assertions below
    // confirm.
    val h12 = app.buildTimeState(false, false, "Tokyo", "Asia/Tokyo", false, null)
    val h24 = app.buildTimeState(false, true, "Tokyo", "Asia/Tokyo", false, null)
    val analog = app.buildTimeState(true, false, "Tokyo", "Asia/Tokyo", false, null)
    val after = ZonedDateTime.now(ZoneId.of("Asia/Tokyo"))

    // Reading the time before and after the calls covers an hour that changes between them.
    assertTrue(h12.hourOfDay == before.hour || h12.hourOfDay == after.hour)
    // 12-hour display maps 0 to 12 and 13 to 1.
    assertEquals(if (h12.hourOfDay % 12 == 0) 12 else h12.hourOfDay % 12, h12.displayHour)
    assertEquals(if (h12.hourOfDay < 12) "AM" else "PM", h12.amPm)
    assertEquals(h24.hourOfDay, h24.displayHour)
    // 24-hour mode puts two spaces where AM or PM would be.
    assertEquals("  ", h24.amPm)
    // Analog keeps the 24-hour hour but still sets AM or PM.
    assertEquals(analog.hourOfDay, analog.displayHour)
    assertEquals(if (analog.hourOfDay < 12) "AM" else "PM", analog.amPm)
    // The app keeps Etc/GMT ids with the sign people read (GMT+9 is nine hours ahead of UTC); they are
    // flipped to the tz database's inverted sign before use.
    val etc = app.buildTimeState(false, true, "GMT+9", "Etc/GMT+9", false, null)
    // Tokyo is also UTC+9, so Etc/GMT+9 must give the same hour as Tokyo.
    assertTrue(etc.hourOfDay == before.hour || etc.hourOfDay == after.hour)
  }

  /** Counts the dial pixels, on a ring clear of the centre, where red or green wins. */
  private fun redWins(bitmap: Bitmap): Boolean {
    // Samples 36 points, one every 10 degrees, on a circle at half the radius around the width's
    // centre; points where red and green tie count for neither.
    val c = bitmap.width / 2f
    var red = 0
    var green = 0
    for (i in 0 until 36) {
      val a = Math.toRadians(i * 10.0)
      val p = bitmap.getPixel((c + cos(a) * c * 0.5).toInt(), (c + sin(a) * c * 0.5).toInt())
      if (Color.red(p) > Color.green(p)) red++ else if (Color.green(p) > Color.red(p)) green++
    }
    return red > green
  }

  @Test
  fun liveBackgroundSwitchesToNightColoursInTheNightHours() {
    // The current UTC hour. Night starts at this hour and ends at 0, so now is night.
    val hour = ZonedDateTime.now(ZoneId.of("UTC")).hour
    val prefs = configure(11, "RENDERER_2x2", "UTC").apply {
      saveEnableLiveBackgrounds(true)
      saveColor(Color.GREEN, "daytime.bkg.color")
      saveColor(Color.RED, "nighttime.bkg.color")
      // Night runs from this hour on.
      saveNighStartsAt(hour.toString())
      saveNighEndsAt("0")
    }
    // Red winning means the night colour filled the dial.
    assertTrue(redWins(bitmapOf(update(11, WorldClockWidget_1x1::class.java), R.id.clockImage)))

    // Night only begins an hour later and ended at this hour: day.
    prefs.saveNighStartsAt((hour + 1).toString())
    prefs.saveNighEndsAt(hour.toString())
    assertTrue(!redWins(bitmapOf(update(11, WorldClockWidget_1x1::class.java), R.id.clockImage)))
  }

  @Test
  fun liveBackgroundDaysDefaultToALightDialUnderTheBlackText() {
    val hour = ZonedDateTime.now(ZoneId.of("UTC")).hour
    // Same day-only window as above, but with no day or night colour saved, so the default day
    // colour is drawn.
    configure(12, "RENDERER_2x2", "UTC").apply {
      saveEnableLiveBackgrounds(true)
      saveNighStartsAt((hour + 1).toString())
      saveNighEndsAt(hour.toString())
    }
    val bitmap = bitmapOf(update(12, WorldClockWidget_1x1::class.java), R.id.clockImage)
    val c = bitmap.width / 2
    // The pixel halfway between the top edge and the centre must have a red channel above 128,
    // which means a light dial.
    assertTrue(Color.red(bitmap.getPixel(c, c / 2)) > 128)
  }

  @Test
  fun tickRefreshesEveryWidgetWithoutTheNotRunningFrame() {
    configure(12, "RENDERER_1x1", "Europe/Paris")
    // Before any tick the service isn't seen as running, so the not-running frame is present.
    assertNotNull(update(12, WorldClockWidget_1x1::class.java).findViewById(R.id.widget_error_image))

    // Calls the receiver directly, with no looper idle afterwards, so the refresh must happen
    // within onReceive.
    TickBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_TIME_TICK))
    val view = shadowOf(manager).getViewFor(12)
    assertNotNull(view.findViewById(R.id.clockImage))
    assertNull(view.findViewById(R.id.widget_error_image))
  }

  @Test
  fun updatesWhileTheServiceIsNotRunningKeepOneClockInTheFrame() {
    // As launchers do, the host reapplies a new update to the views it already shows.
    shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(false)
    configure(14, "RENDERER_2x1", "Asia/Tokyo")
    update(14, WorldClockWidget::class.java)
    // A second update for the same id, reapplied to the views already shown.
    app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(ComponentName(app, WorldClockWidget::class.java))
      .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(14)))
    shadowOf(Looper.getMainLooper()).idle()
    // The content frame must hold exactly one child, so the second update must not add another
    // clock beside the first.
    assertEquals(1, shadowOf(manager).getViewFor(14).findViewById<ViewGroup>(R.id.content).childCount)
  }

  @Test
  fun deletingAWidgetRemovesItsSettings() {
    configure(13, "RENDERER_1x1", "Europe/Paris")
    // Calls onDeleted directly with the id, as the host does when the widget is removed.
    WorldClockWidget_1x1().onDeleted(app, intArrayOf(13))
    // A default of false makes Configured read false once the settings are gone.
    assertTrue(!WorldClockPrefs.create(app, 13).getBoolean("Configured", false))
  }
}
