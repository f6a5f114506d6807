/*
 * Adds one color category of the analog settings: a preset-themes list and then a background and a
 * dial color preference. Each color row gets a ColorPreferenceBuilder that stores the picked
 * color, plus a ColorPreferenceAction shared by its ColorPreferenceSpec and CallbackDispatcher. A
 * preset choice goes through a ThemeCodeHandler that writes both colors and refreshes the rows.
 * The numbers passed to these helpers select branches inside them, so they must stay in step with
 * those classes.
 */
package app.lookfeel

import callbacks.CallbackDispatcher
import collections.PreferenceBuilder
import collections.ScreenBuilder
import colorprefs.ColorPreferenceSpec
import net.garvotec.android.commons.preferences.ColorPreference
import net.garvotec.android.worldclock.R
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

// taskType selects the analog (0), day (1) or night color category
class ThemePresetsScreenBuilder(
    private val onChange: KFunction1<ColorPreference, Unit>,
    private val valueProvider: KFunction0<Boolean>,
    private val owner: CustomColorsPreferences,
    private val screen: ScreenBuilder,
    private val taskType: Int
) : (PreferenceBuilder) -> Unit {

    /**
     * Any code other than 0 or 1 builds the night category.
     */
    override fun invoke(builder: PreferenceBuilder) {
        when (taskType) {
            0 -> {
                // ThemeCodeHandler 2 reaches its analog branch, writing analog.bkg.color and
                // analog.dial.color and refreshing analogBackgroundColor and analogDialColor, the
                // two rows added below.
                builder.addPluginPreference(
                    "list",
                    "analogPresetThemesList",
                    R.string.config_activity_look_n_feel_preset_themes,
                    R.string.config_activity_look_n_feel_preset_themes_summary,
                    null,
                    PresetThemesListSetup(ThemeCodeHandler(owner, screen, 2)),
                    null
                )
                // ColorPreferenceBuilder 6 stores the picked color under analog.bkg.color.
                val backgroundSetter = ColorPreferenceBuilder(owner, 6)
                val backgroundAction = ColorPreferenceAction(owner, 5)
                // The same action object goes into both the spec and the dispatcher.
                builder.addPluginPreference(
                    "colorPreference",
                    "analogBackgroundColor",
                    R.string.config_activity_look_n_feel_custom_colors_background,
                    null,
                    null,
                    ColorPreferenceSpec(backgroundAction, onChange, backgroundSetter, valueProvider),
                    CallbackDispatcher(4, backgroundAction, valueProvider)
                )
                // Code 7 has no branch of its own in ColorPreferenceBuilder and reaches its else
                // branch, which stores analog.dial.color.
                val dialSetter = ColorPreferenceBuilder(owner, 7)
                val dialAction = ColorPreferenceAction(owner, 0)
                builder.addPluginPreference(
                    "colorPreference",
                    "analogDialColor",
                    R.string.config_activity_look_n_feel_custom_colors_dial_color,
                    null,
                    null,
                    ColorPreferenceSpec(dialAction, onChange, dialSetter, valueProvider),
                    CallbackDispatcher(4, dialAction, valueProvider)
                )
            }
            1 -> {
                // Unlike the analog rows, every day and night row passes "useLiveBackgrounds", the
                // key of the checkbox ColorPreferenceBuilder 4 adds, as its fifth argument.
                // ThemeCodeHandler 1 writes daytime.bkg.color and daytime.fg.color.
                builder.addPluginPreference(
                    "list",
                    "analogDayPresetThemesList",
                    R.string.config_activity_look_n_feel_preset_themes,
                    R.string.config_activity_look_n_feel_preset_themes_summary,
                    "useLiveBackgrounds",
                    PresetThemesListSetup(ThemeCodeHandler(owner, screen, 1)),
                    null
                )
                // ColorPreferenceBuilder 2 stores the background under daytime.bkg.color.
                val backgroundSetter = ColorPreferenceBuilder(owner, 2)
                val backgroundAction = ColorPreferenceAction(owner, 3)
                builder.addPluginPreference(
                    "colorPreference",
                    "dayTimeColor",
                    R.string.config_activity_look_n_feel_custom_colors_background,
                    null,
                    "useLiveBackgrounds",
                    ColorPreferenceSpec(backgroundAction, onChange, backgroundSetter, valueProvider),
                    CallbackDispatcher(4, backgroundAction, valueProvider)
                )
                // ColorPreferenceBuilder 3 stores the dial color under daytime.fg.color, the same
                // key the day preset writes as its second color.
                val dialSetter = ColorPreferenceBuilder(owner, 3)
                val dialAction = ColorPreferenceAction(owner, 4)
                builder.addPluginPreference(
                    "colorPreference",
                    "dayTimeDialColor",
                    R.string.config_activity_look_n_feel_custom_colors_dial_color,
                    null,
                    "useLiveBackgrounds",
                    ColorPreferenceSpec(dialAction, onChange, dialSetter, valueProvider),
                    CallbackDispatcher(4, dialAction, valueProvider)
                )
            }
            else -> {
                // ThemeCodeHandler 0 writes the same two night keys that ColorPreferenceBuilder 0
                // and 1 below store to, and refreshes nightTimeColor, nightTimeDialColor and
                // nightTimeTextColor.
                builder.addPluginPreference(
                    "list",
                    "analogNightPresetThemesList",
                    R.string.config_activity_look_n_feel_preset_themes,
                    R.string.config_activity_look_n_feel_preset_themes_summary,
                    "useLiveBackgrounds",
                    PresetThemesListSetup(ThemeCodeHandler(owner, screen, 0)),
                    null
                )
                // ColorPreferenceBuilder 0 stores the background under nighttime.bkg.color.
                val backgroundSetter = ColorPreferenceBuilder(owner, 0)
                val backgroundAction = ColorPreferenceAction(owner, 1)
                builder.addPluginPreference(
                    "colorPreference",
                    "nightTimeColor",
                    R.string.config_activity_look_n_feel_custom_colors_background,
                    null,
                    "useLiveBackgrounds",
                    ColorPreferenceSpec(backgroundAction, onChange, backgroundSetter, valueProvider),
                    CallbackDispatcher(4, backgroundAction, valueProvider)
                )
                // ColorPreferenceBuilder 1 stores the dial color under the night foreground key.
                val dialSetter = ColorPreferenceBuilder(owner, 1)
                val dialAction = ColorPreferenceAction(owner, 2)
                builder.addPluginPreference(
                    "colorPreference",
                    "nightTimeDialColor",
                    R.string.config_activity_look_n_feel_custom_colors_dial_color,
                    null,
                    "useLiveBackgrounds",
                    ColorPreferenceSpec(dialAction, onChange, dialSetter, valueProvider),
                    CallbackDispatcher(4, dialAction, valueProvider)
                )
            }
        }
    }
}
