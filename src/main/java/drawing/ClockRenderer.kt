package drawing

import android.content.Context
import android.graphics.Bitmap
import model.ClockState
import model.DialOptions
import net.garvotec.android.worldclock.renderer.AnalogClockRenderer
import net.garvotec.android.worldclock.renderer.colorpalette.DayTimeAnalogClockColorPalette
import net.garvotec.android.worldclock.renderer.config.AnalogClockRenderConfig
import net.garvotec.android.worldclock.renderer.config.TimeInfo
import ui.color.ColorScheme

/**
 * Draws an analog widget dial with AnalogClockRenderer. Sizes are in dp (the renderer applies the
 * display density itself).
 */
class ClockRenderer(context: Context, width: Int, height: Int, @Suppress("UNUSED_PARAMETER") dpRatio: Float) {

    private val renderer = AnalogClockRenderer(context, width, height)

    fun render(state: ClockState, options: DialOptions, colors: ColorScheme): Bitmap {
        val time = TimeInfo().apply {
            hour = state.displayHour
            hour24 = state.hourOfDay
            minute = state.minute
            amPm = state.amPm
            dayOfTheMonth = state.dayOfMonth
            date = state.date
            timezone = state.timeZoneName
        }
        val config = AnalogClockRenderConfig().apply {
            displayAmPm = options.displayAmPm
            displayDayOfTheMonth = options.displayDate
            infoFrameFontSize = options.dialStyle.toFloat()
        }
        return renderer.renderTime(time, config, SchemePalette(colors))
    }
}

/**
 * The dial colours of a scheme: text and stroke colours are the dial fill's light and dark ends, the
 * accent colours the hands and ticks, shadow and highlight colours are the info frames' background and
 * text.
 */
private class SchemePalette(colors: ColorScheme) : DayTimeAnalogClockColorPalette() {
    init {
        dialFillGradientStart = colors.textColor
        dialFillGradientEnd = colors.strokeColor
        dialColor = colors.accentColor
        infoFrameBackground = colors.shadowColor
        infoFrameTextColor = colors.highlightColor
    }
}
