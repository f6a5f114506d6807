/*
 * Fills one look-and-feel category with a preset theme list, five color rows (time zone name,
 * time, background, date and text shadow) and a background image list. Each color row pairs a
 * ColorGetter and a ColorSetter over one setting name on screen and wraps them, with the shared
 * colorPicker and kindGetter, in a ColorPreferenceSpec binder. The preset list gives a
 * PresetThemeApplier to a PresetThemeBinder, and the image list gives the reflected getter and
 * setter to BackgroundPreferenceSetup.
 */
package app.lookfeel

import adapters.PickerFunctionAdapter
import collections.PreferenceBuilder
import collections.ScreenBuilder
import colorprefs.ColorPreferenceSpec
import net.garvotec.android.commons.preferences.ColorPreference
import net.garvotec.android.worldclock.R
import kotlin.reflect.KFunction
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1

/**
 * The Key fields name the rows to add, and the Setting fields are the names handed to ColorGetter,
 * ColorSetter and PresetThemeApplier; categoryKey may be null and is passed unchanged to every
 * row.
 */
class LookAndFeelCategory(
    val presetThemesKey: String,
    val categoryKey: String?,
    val timezoneNameColorKey: String,
    val colorPicker: (ColorPreference) -> Unit,
    val kindGetter: () -> Boolean,
    val timeColorKey: String,
    val backgroundColorKey: String,
    val dateColorKey: String,
    val textShadowColorKey: String,
    val backgroundImageKey: String,
    val backgroundImageGetter: KFunction<*>,
    val backgroundImageSetter: KFunction<*>,
    val screen: ColorsScreen,
    val backgroundColorSetting: String,
    val timeColorSetting: String,
    val screenBuilder: ScreenBuilder,
    val refreshKeys: Array<String>,
    val timezoneNameColorSetting: String,
    val dateColorSetting: String,
    val textShadowColorSetting: String
) : (PreferenceBuilder) -> Unit {
    /**
     * Every row gets a null summary, and only the five color rows get an inflater hook.
     */
    override operator fun invoke(category: PreferenceBuilder) {
        // Only backgroundColorSetting and timeColorSetting reach the applier, so a preset writes
        // through those two names and then asks screenBuilder to refresh the rows in refreshKeys.
        category.addPluginPreference(
            type         = "list",
            key          = presetThemesKey,
            title        = R.string.config_activity_look_n_feel_preset_themes,
            summary      = null,
            categoryKey  = categoryKey,
            binder       = PresetThemeBinder(
                PresetThemeApplier(
                    screen,
                    backgroundColorSetting,
                    timeColorSetting,
                    screenBuilder,
                    refreshKeys
                )
            ),
            inflaterHook = null
        )
        // The getter and setter of one setting take different third arguments, here 3 and 4, and
        // every row below also uses an unequal pair, so the two values are set independently.
        val timezoneNameGetter = ColorGetter(
            screen,
            timezoneNameColorSetting,
            3
        )
        val timezoneNameSetter = ColorSetter(
            screen,
            timezoneNameColorSetting,
            4
        )
        // The binder reads through the getter and writes through the setter. The inflater hook
        // reads through the same getter with a fixed 4, as every color row below does.
        category.addPluginPreference(
            type = "colorPreference",
            key = timezoneNameColorKey,
            title = R.string.config_activity_look_n_feel_custom_colors_timezone_name,
            summary = null,
            categoryKey = categoryKey,
            binder = ColorPreferenceSpec(
                timezoneNameGetter,
                colorPicker,
                timezoneNameSetter,
                kindGetter
            ),
            inflaterHook = PickerFunctionAdapter(4, timezoneNameGetter, kindGetter)
        )
        // timeColorSetting also goes to the preset applier, so this row shares its setting name
        // with the preset list.
        val timeGetter = ColorGetter(
            screen,
            timeColorSetting,
            4
        )
        val timeSetter = ColorSetter(
            screen,
            timeColorSetting,
            0
        )
        category.addPluginPreference(
            type = "colorPreference",
            key = timeColorKey,
            title = R.string.config_activity_look_n_feel_custom_colors_time,
            summary = null,
            categoryKey = categoryKey,
            binder = ColorPreferenceSpec(
                timeGetter,
                colorPicker,
                timeSetter,
                kindGetter
            ),
            inflaterHook = PickerFunctionAdapter(4, timeGetter, kindGetter)
        )
        // The same holds for backgroundColorSetting: the background row and the preset list use
        // one setting name.
        val backgroundGetter = ColorGetter(
            screen,
            backgroundColorSetting,
            0
        )
        val backgroundSetter = ColorSetter(
            screen,
            backgroundColorSetting,
            1
        )
        category.addPluginPreference(
            type = "colorPreference",
            key = backgroundColorKey,
            title = R.string.config_activity_look_n_feel_custom_colors_background,
            summary = null,
            categoryKey = categoryKey,
            binder = ColorPreferenceSpec(
                backgroundGetter,
                colorPicker,
                backgroundSetter,
                kindGetter
            ),
            inflaterHook = PickerFunctionAdapter(4, backgroundGetter, kindGetter)
        )
        // The date and text shadow settings are not passed to the preset applier.
        val dateGetter = ColorGetter(
            screen,
            dateColorSetting,
            1
        )
        val dateSetter = ColorSetter(
            screen,
            dateColorSetting,
            2
        )
        category.addPluginPreference(
            type = "colorPreference",
            key = dateColorKey,
            title = R.string.config_activity_look_n_feel_custom_colors_date,
            summary = null,
            categoryKey = categoryKey,
            binder = ColorPreferenceSpec(
                dateGetter,
                colorPicker,
                dateSetter,
                kindGetter
            ),
            inflaterHook = PickerFunctionAdapter(4, dateGetter, kindGetter)
        )
        val textShadowGetter = ColorGetter(
            screen,
            textShadowColorSetting,
            2
        )
        val textShadowSetter = ColorSetter(
            screen,
            textShadowColorSetting,
            3
        )
        category.addPluginPreference(
            type = "colorPreference",
            key = textShadowColorKey,
            title = R.string.config_activity_look_n_feel_custom_colors_text_shadow,
            summary = null,
            categoryKey = categoryKey,
            binder = ColorPreferenceSpec(
                textShadowGetter,
                colorPicker,
                textShadowSetter,
                kindGetter
            ),
            inflaterHook = PickerFunctionAdapter(4, textShadowGetter, kindGetter)
        )
        // The reflected references are cast to a zero-argument String getter and a one-String
        // setter before BackgroundPreferenceSetup receives them, so they must have those shapes.
        category.addPluginPreference(
            type = "list",
            key = backgroundImageKey,
            title = R.string.config_activity_look_n_feel_pref_background_image,
            summary = null,
            categoryKey = categoryKey,
            binder = BackgroundPreferenceSetup(backgroundImageGetter as KFunction0<String>, backgroundImageSetter as KFunction1<String, Unit>),
            inflaterHook = null
        )
    }
}
