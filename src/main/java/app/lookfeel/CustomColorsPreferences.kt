/*
 * Builds the custom colors screen through a DispatchLambda, and shows each row in
 * visibilityDefaults only while the live backgrounds flag equals that row's listed value.
 */
package app.lookfeel

import androidx.preference.Preference
import app.settings.DispatchLambda
import collections.ScreenBuilder
import net.garvotec.android.worldclock.activities.ConfigureActivity

class CustomColorsPreferences : PreferenceScreenFragment(),
        ColorSectionVisibility {
    companion object {
        val visibilityDefaults: Map<String, Boolean> =
                mapOf(
                        "customColors" to false
                )
    }

    override fun setColorsVisible(liveBackgroundsEnabled: Boolean) {
        for ((key, value) in visibilityDefaults) {
            // A key that is absent from the built screen throws, so visibility can only be set
            // after the preferences exist.
            val p = findPreference<Preference>(key) ?: throw IllegalArgumentException("Internal error: Preference with key $key not found")
            // customColors maps to false, so that row shows only while live backgrounds are off.
            p.setVisible(liveBackgroundsEnabled == value)
        }
    }

    override fun buildPreferences(screenBuilder: ScreenBuilder) {
        val invokeColorPicker = (requireActivity() as ConfigureActivity)::openColorPicker
        val isPlatinumEdition = (requireActivity() as ConfigureActivity)::isPlatinumEditionOwned
        DispatchLambda(this, invokeColorPicker, isPlatinumEdition, 1).invoke(screenBuilder)
    }

    override fun syncVisibility() {
        setColorsVisible(this.settings.isLiveBackgroundEnabled())
    }
}
