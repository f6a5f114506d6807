/*
 * Fills two categories of the look-and-feel screen and runs their click actions. Codes 0 and 1 add
 * preferences whose setup objects receive new TimeZoneScreenBuilder instances with codes 2, 3 and
 * 4, so a later click re-enters invoke on another branch. Code 2 starts the place search through
 * the activity's reloadLauncher, and 3 and 4 pass a screen object to owner.notifyUser.
 */
package app.lookfeel

import android.content.Intent
import app.config.AppearanceScreen
import app.config.ThemesAndColorsScreen
import collections.PreferenceBuilder
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.ConfigureActivity
import net.garvotec.android.worldclock.geonames.GeoNameSearchActivity

// taskType selects the category to fill (0, 1) or the click action to run (2, 3, 4)
internal class TimeZoneScreenBuilder(
	private val owner: LookAndFeelScreen,
	private val taskType: Int
) : (Any?) -> Unit {
	
	override fun invoke(target: Any?) {
		// Codes 0 and 1 need a PreferenceBuilder argument; the click branches ignore target.
		when (taskType) {
			0 -> {
				val builder = target as PreferenceBuilder
				builder.addPluginPreference(
					"preference",
					"customTimezone",
					R.string.config_activity_timezone_pick,
					null,
					null,
					CustomTimezonePrefInit(
						owner.settings::saveTimezone,
						owner.settings::loadTimezone,
						TimeZoneScreenBuilder(owner, 2)
					),
					null
				)
				builder.addPluginPreference(
					"editText",
					"timeZoneName",
					R.string.config_activity_timezone_custom_name_title,
					R.string.config_activity_timezone_custom_name_summary,
					null,
					TimeZoneNamePrefInit(
						owner.settings::loadTimezoneName,
						owner.settings::saveTimezoneName
					),
					null
				)
			}
			1 -> {
				val builder = target as PreferenceBuilder
				builder.addPluginPreference(
					"preference",
					"themesAndColors",
					R.string.config_activity_look_n_feel_screen_themes_n_colors,
					R.string.config_activity_look_n_feel_category_summary,
					null,
					ThemesAndColorsPrefInit(TimeZoneScreenBuilder(owner, 3)),
					null
				)
				builder.addPluginPreference(
					"preference",
					"appearance",
					R.string.config_activity_look_n_feel_pref_screen_appearance,
					R.string.config_activity_look_n_feel_pref_screen_summary,
					null,
					AppearancePrefInit(TimeZoneScreenBuilder(owner, 4)),
					null
				)
			}
			2 -> {
				// requireActivity throws when the fragment is detached, and the cast throws for
				// any host other than ConfigureActivity.
				val configActivity = owner.requireActivity() as ConfigureActivity
				val intent = Intent(configActivity, GeoNameSearchActivity::class.java)
				configActivity.reloadLauncher.launch(intent)
			}
			// Every code outside 0 to 3, not only 4, ends in the else branch and passes
			// AppearanceScreen.
			3 -> owner.notifyUser(ThemesAndColorsScreen)
			else -> owner.notifyUser(AppearanceScreen)
		}
	}
}
