/*
 * Performs one settings action chosen by a code fixed at construction. Codes other than 4 and 5
 * cast the argument to an Int color and store it under a fixed settings key, while 4 and 5 cast it
 * to a PreferenceBuilder and add the live-background checkbox or the night start and end lists.
 */
package app.lookfeel

import collections.PreferenceBuilder
import net.garvotec.android.worldclock.R

// taskType selects a color setting to store or a preference category to fill
class ColorPreferenceBuilder(
    private val owner: CustomColorsPreferences,
    private val taskType: Int
) : (Any?) -> Unit {

    /**
     * An argument of the wrong type for the code throws ClassCastException, for example a
     * PreferenceBuilder passed with code 0.
     */
    override fun invoke(value: Any?) {
		when (taskType) {
			0 -> owner.settings.setColor(value as Int, "nighttime.bkg.color")
			1 -> owner.settings.setColor(value as Int, "nightime.fg.color")
			2 -> owner.settings.setColor(value as Int, "daytime.bkg.color")
			3 -> owner.settings.setColor(value as Int, "daytime.fg.color")
			4 -> {
				val builder = value as PreferenceBuilder
				val loader = owner.settings::loadEnableLiveBackgrounds
				val activity = owner.requireActivity() as net.garvotec.android.worldclock.activities.ConfigureActivity
				val onToggle = androidx.work.impl.constraints.OneArgumentAction(13, activity, owner)
				builder.addPluginPreference(
					"checkBox",
					"useLiveBackgrounds",
					R.string.config_activity_pref_screen_live_colors_checkbox,
					null,
					null,
					LiveBackgroundsSetup(loader, onToggle),
					null
				)
			}
			5 -> {
				val builder = value as PreferenceBuilder
				// Both lists give "useLiveBackgrounds", the key of the checkbox added by code 4,
				// as their fifth argument.
				builder.addPluginPreference(
					"list",
					"nightStartsAt",
					R.string.config_activity_pref_screen_live_colors_nigh_starts_at,
					null,
					"useLiveBackgrounds",
					NightStartsPrefBinder(owner.settings::saveNightStartsAt, owner.settings::loadNightStartsAt),
					null
				)
				builder.addPluginPreference(
					"list",
					"nightEndsAt",
					R.string.config_activity_pref_screen_live_colors_nigh_ends_at,
					null,
					"useLiveBackgrounds",
					NightEndsPrefBinder(owner.settings::saveNightEndsAt, owner.settings::loadNightEndsAt),
					null
				)
			}
			6 -> owner.settings.setColor(value as Int, "analog.bkg.color")
			else -> owner.settings.setColor(value as Int, "analog.dial.color")
		}
    }
}
