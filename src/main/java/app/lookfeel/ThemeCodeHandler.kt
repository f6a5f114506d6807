/*
 * Applies an analog preset theme given by its code: it saves the theme's colors under one pair of
 * settings keys via WidgetColorWriter, then asks the screen to refresh the color preferences that
 * show them.
 */
package app.lookfeel

import collections.ScreenBuilder
import theme.AnalogTheme

// taskType selects the night (0), day (1) or plain analog color set
class ThemeCodeHandler(
    private val owner: CustomColorsPreferences,
    private val screen: ScreenBuilder,
    private val taskType: Int
) : Function1<String, Unit> {

	
	override fun invoke(analogThemeCode: String) {
		// Any code other than 0 or 1 takes the plain analog branch.
		when (taskType) {
			0 -> {
				androidx.work.impl.WidgetColorWriter.saveAnalogColors(
					owner.settings,
					AnalogTheme.valueOf(analogThemeCode),
					"nighttime.bkg.color",
					"nightime.fg.color"
				)
				// Refreshing comes after the save so the listed rows read the new colors.
				screen.refreshPreferences("nightTimeColor", "nightTimeDialColor", "nightTimeTextColor")
			}
			1 -> {
				androidx.work.impl.WidgetColorWriter.saveAnalogColors(
					owner.settings,
					AnalogTheme.valueOf(analogThemeCode),
					"daytime.bkg.color",
					"daytime.fg.color"
				)
				screen.refreshPreferences("dayTimeColor", "dayTimeDialColor", "dayTimeTextColor")
			}
			else -> {
				androidx.work.impl.WidgetColorWriter.saveAnalogColors(
					owner.settings,
					AnalogTheme.valueOf(analogThemeCode),
					"analog.bkg.color",
					"analog.dial.color"
				)
				screen.refreshPreferences("analogBackgroundColor", "analogDialColor")
			}
		}
	}
}
