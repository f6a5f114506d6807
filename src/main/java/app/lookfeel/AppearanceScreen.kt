/*
 * Builds the appearance screen as a single category keyed "appearanceScreen" under the
 * display-options title, filled by the lambda passed to addCategory.
 */
package app.lookfeel

import collections.ScreenBuilder
import collections.addCategory
import net.garvotec.android.worldclock.R

class AppearanceScreen : PreferenceScreenFragment() {
	
	override fun buildPreferences(screen: ScreenBuilder) {
		screen.addCategory(
			"appearanceScreen",
			R.string.config_activity_look_n_feel_pref_category_display_options,
			{ com.ironsource.sdk.controller.FunctionByKind(this@AppearanceScreen, 12)(this) }
		)
	}
}
