package app.clock

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.NinePatchDrawable
import androidx.core.content.ContextCompat
import model.ClockState
import net.garvotec.android.worldclock.constants.PresetTheme
import net.garvotec.android.worldclock.renderer.AbstractRenderer
import net.garvotec.android.worldclock.renderer.BasicClockRenderer
import net.garvotec.android.worldclock.renderer.BoxClockRenderer
import net.garvotec.android.worldclock.renderer.config.ColorPalette
import net.garvotec.android.worldclock.renderer.config.RenderConfig
import net.garvotec.android.worldclock.renderer.config.TimeInfo
import settings.WorldClockPrefs

/**
 * Renders the 2x1 digital widget for one clock state with the widget's settings: the portrait bitmap
 * (156x96 dp) into [portraitBitmap] and the landscape one (208x68 dp) into [landscapeBitmap]. A preset theme with a
 * nine-patch background selects the box renderers, otherwise the basic ones draw on a plain colour.
 */
class ComponentHolder(private val context: Context, private val state: ClockState, private val prefs: WorldClockPrefs) {

  var portraitBitmap: Any? = null

  var landscapeBitmap: Any? = null

  fun renderWidgetBitmaps(night: Boolean, liveBackground: Boolean) {
    val timeInfo = TimeInfo().apply {
      hour = state.displayHour
      hour24 = state.hourOfDay
      minute = state.minute
      amPm = state.amPm
      dayOfTheMonth = state.dayOfMonth
      date = state.date
      timezone = if (prefs.shouldDisplayTimeZone()) state.timeZoneName else ""
    }
    val opacity = prefs.loadBackgroundOpacity()
    val colorPalette = ColorPalette().apply {
      mainTextColor = prefs.getColor("ct")
      mainTextShadowColor = prefs.getColor("color.text.shadow")
      dateColor = prefs.getColor("cd")
      timezoneColor = prefs.getColor("ctz")
      backgroundColor = withOpacity(opacity, prefs.getColor("cbkg"))
    }
    val renderConfig = RenderConfig().apply {
      isDisplayDate = prefs.shouldDisplayDate()
      isDisplayAmPm = prefs.loadDisplayAmPm()
      isDisplayTimezone = prefs.shouldDisplayTimeZone()
      isSmallAmPm = prefs.loadSmallAmPm()
      set3dEffect(prefs.is3dEffect())
    }

    // With live backgrounds the day or night image and colours replace the widget's own.
    val presetTheme: PresetTheme?
    if (liveBackground) {
      presetTheme = PresetTheme.findByCode(if (night) prefs.loadNightTimeBackgroundImage() else prefs.loadDayTimeBackgroundImage())
      colorPalette.backgroundColor = withOpacity(opacity, prefs.getColor(if (night) "nighttime.bkg.color" else "daytime.bkg.color"))
      colorPalette.mainTextColor = prefs.getColor(if (night) "night.time.text.color" else "day.time.text.color")
    } else {
      presetTheme = PresetTheme.findByCode(prefs.loadBackground())
    }
    val backgroundImage = if (presetTheme != null && presetTheme.drawable > 0) {
      ContextCompat.getDrawable(context, presetTheme.drawable) as NinePatchDrawable
    } else {
      null
    }

    val portraitRenderer: AbstractRenderer
    val landscapeRenderer: AbstractRenderer
    if (backgroundImage != null) {
      portraitRenderer = BoxClockRenderer(context, 156, 96)
      landscapeRenderer = BoxClockRenderer(context, 208, 68)
      // The boxes leave room only for the small AM/PM.
      renderConfig.isSmallAmPm = true
    } else {
      portraitRenderer = BasicClockRenderer(context, 156, 96)
      landscapeRenderer = BasicClockRenderer(context, 208, 68)
    }
    renderConfig.isSuppressLeadingZero = prefs.isSuppressLeadingZero()
    renderConfig.isMainTextBold = prefs.loadMainFontBold()
    renderConfig.pack()

    // Landscape first: the portrait bitmap without a background image gets twice the corner radius,
    // and renderConfig is shared.
    landscapeBitmap = landscapeRenderer.renderLandscapeMode(timeInfo, colorPalette, renderConfig, backgroundImage)
    if (backgroundImage == null) {
      renderConfig.backgroundRoundRect = renderConfig.backgroundRoundRect * 2
    }
    portraitBitmap = portraitRenderer.renderPortraitMode(timeInfo, colorPalette, renderConfig, backgroundImage)
  }

  /** The colour with an opacity given in percent: 50 gives alpha 127. */
  private fun withOpacity(percent: Int, color: Int) =
    Color.argb(percent * 255 / 100, Color.red(color), Color.green(color), Color.blue(color))
}
