/*
 * Adds preferences to one category of the digital widget's colours screen. Each preference reads
 * and writes the widget's values through the screen's settings object. An instance is made with a
 * kind and adds its entries when invoked with the category's builder. The checkbox hands its
 * clicks to the configure activity, and each night-hour list names "useLiveBackgrounds" as the key
 * it depends on.
 */
package app.lookfeel

import androidx.preference.Preference
import androidx.preference.SeekBarPreference
import androidx.work.impl.constraints.OneArgumentAction
import collections.PreferenceBinder
import collections.PreferenceBuilder
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.ConfigureActivity

/**
 * Fills a category of the digital widget's "Themes and colours" screen, chosen by [kind]: 0 the
 * live-backgrounds checkbox, 1 the background opacity, 2 the night hours. The night hours, like
 * the day and night colours, depend on "useLiveBackgrounds".
 */
class PrefScreenBuilder(private val screen: ColorsScreen, private val kind: Int) : (Any?) -> Unit {

    /**
     * The builder arrives untyped, so any value that is not a PreferenceBuilder throws
     * ClassCastException here.
     */
    override fun invoke(value: Any?) {
        val builder = value as PreferenceBuilder
        val settings = screen.settings
        when (kind) {
            0 -> {
                // requireActivity throws when the screen is not attached, and the cast requires
                // the screen to be hosted by ConfigureActivity.
                val activity = screen.requireActivity() as ConfigureActivity
                // The checkbox's starting state comes from loadEnableLiveBackgrounds. Clicks go to
                // a OneArgumentAction made with 13, the activity and the screen.
                builder.addPluginPreference(
                    "checkBox",
                    "useLiveBackgrounds",
                    R.string.config_activity_pref_screen_live_colors_checkbox,
                    null,
                    null,
                    LiveBackgroundsSetup(settings::loadEnableLiveBackgrounds, OneArgumentAction(13, activity, screen)),
                    null
                )
            }
            1 -> {
                builder.addPluginPreference(
                    "seekBarPreference",
                    "backgroundOpacity",
                    R.string.config_activity_look_n_feel_pref_background_opacity,
                    null,
                    null,
                    { preference: SeekBarPreference, binder: PreferenceBinder ->
                        preference.min = 0
                        // The range 0 to 100 is the percent that ComponentHolder turns into alpha:
                        // 50 gives 50 * 255 / 100 = 127.
                        preference.max = 100
                        preference.showSeekBarValue = true
                        // The change listener is attached only after this, so showing the stored
                        // opacity does not save it again.
                        preference.value = settings.loadBackgroundOpacity()
                        // Each change is saved first and then handed to the binder. Returning true
                        // lets the seek bar keep the new value.
                        preference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                            settings.saveBackgroundOpacity(newValue as Int)
                            binder.bindValue(preference, newValue)
                            true
                        }
                    },
                    null
                )
            }
            else -> {
                // Start and end are separate list entries, and each binder reads and writes one
                // setting through function references.
                builder.addPluginPreference(
                    "list",
                    "nightStartsAt",
                    R.string.config_activity_pref_screen_live_colors_nigh_starts_at,
                    null,
                    "useLiveBackgrounds",
                    NightStartsPrefBinder(settings::saveNightStartsAt, settings::loadNightStartsAt),
                    null
                )
                builder.addPluginPreference(
                    "list",
                    "nightEndsAt",
                    R.string.config_activity_pref_screen_live_colors_nigh_ends_at,
                    null,
                    "useLiveBackgrounds",
                    NightEndsPrefBinder(settings::saveNightEndsAt, settings::loadNightEndsAt),
                    null
                )
            }
        }
    }
}
