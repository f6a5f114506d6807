/*
 * Builds the colors settings screen and switches which of its preferences are visible.
 * buildPreferences passes the screen to a ColorsScreenDispatcher together with the hosting
 * ConfigureActivity's color picker and edition check, and buildColorCategory adds one category
 * whose preference keys all start with the fragment tag. syncVisibility ties visibility to the
 * live-background setting and only works once every key in defaults is on the built screen.
 */
package app.lookfeel

import androidx.annotation.StringRes
import androidx.preference.Preference
import app.settings.ColorsScreenDispatcher
import collections.ScreenBuilder
import collections.addCategory
import net.garvotec.android.commons.preferences.ColorPreference
import net.garvotec.android.worldclock.activities.ConfigureActivity
import kotlin.reflect.KFunction
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

class ColorsScreen : PreferenceScreenFragment(), ColorSectionVisibility {
	
	companion object {
		/**
		 * Maps each toggled preference key to the flag value at which that preference is shown.
		 */
		val defaults = mapOf(
			"customColors" to false
		)
	}
	
	override fun setColorsVisible(visible: Boolean) {
		defaults.forEach { (key, target) ->
			val preference = findPreference<Preference>(key) ?: run {
				// Throws instead of skipping, so a key missing from the screen surfaces at once.
				throw IllegalArgumentException("Internal error: Preference with key $key not found")
			}
			// With live backgrounds on, visible is true, so customColors, mapped to false, is
			// hidden; with them off it is shown.
			preference.isVisible = visible == target
		}
	}
	
	/** The settings of the widget being configured. */
	fun prefs() = settings

	override fun buildPreferences(screen: ScreenBuilder) {
		ColorsScreenDispatcher(
			this,
			(requireActivity() as ConfigureActivity)::openColorPicker,
			(requireActivity() as ConfigureActivity)::isPlatinumEditionOwned,
			2
		).invoke(screen)
	}
	
	override fun syncVisibility() {
		setColorsVisible(settings.isLiveBackgroundEnabled())
	}
	
	fun buildColorCategory(
		screen: ScreenBuilder,
		fragmentTag: String,
		@StringRes titleRes: Int,
		backgroundPrefKey: String,
		textPrefKey: String,
		datePrefKey: String,
		timeZonePrefKey: String,
		shadowPrefKey: String,
		starter: KFunction1<ColorPreference, Unit>,
		liveBackgroundsGetter: KFunction<*>,
		liveBackgroundsSetter: KFunction<*>,
		extraKey: String?,
		isEditionPaid: KFunction0<Boolean>
	) {
		// preference keys of this category are derived from the category key
		val prefix = fragmentTag + "_"
		// With fragmentTag "night" this gives "night_TEXT_COLOR", and the keys below follow as
		// "night_BACKGROUND_COLOR" and so on.
		val textColorKey = prefix + "TEXT_COLOR"
		val presetThemesKey = prefix + "DIGITAL_PRESET_THEMES_LIST"
		val backgroundColorKey = prefix + "BACKGROUND_COLOR"
		val keys = arrayOf(backgroundColorKey, textColorKey)
		val backgroundImageKey = prefix + "WIDGET_BACKGROUND_IMAGE"
		val timeZoneTextColorKey = prefix + "TIME_ZONE_TEXT_COLOR"
		val dateTextColorKey = prefix + "DATE_TEXT_COLOR"
		val shadowTextColorKey = prefix + "SHADOW_TEXT_COLOR"
		screen.addCategory(
			fragmentTag,
			titleRes,
			LookAndFeelCategory(
				presetThemesKey,
				extraKey,
				timeZoneTextColorKey,
				starter,
				isEditionPaid,
				textColorKey,
				backgroundColorKey,
				dateTextColorKey,
				shadowTextColorKey,
				backgroundImageKey,
				liveBackgroundsGetter,
				liveBackgroundsSetter,
				this,
				backgroundPrefKey,
				textPrefKey,
				screen,
				keys,
				timeZonePrefKey,
				datePrefKey,
				shadowPrefKey
			)
		)
	}
}
