package com.ironsource.sdk.controller

import app.lookfeel.AmPmToggleBinder
import app.lookfeel.AppearanceScreen
import app.lookfeel.BoldFontPreferenceSetup
import app.lookfeel.DisplayDateBinder
import app.lookfeel.SmallAmPmBinder
import app.lookfeel.TimeZoneBinder
import app.lookfeel.Use24HoursPrefBinder
import app.timezone.ui.WidgetInfo
import collections.PreferenceBuilder
import dialogs.WidgetTypeSelectionDialog
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.activities.ConfigureActivity

/**
 * Merged function object: [kind] selects the case.
 *
 * Kind 12 fills the "Display options" category of the configure screen's Appearance screen. The
 * analog dial shows AM/PM (its own setting), the date and the time zone name; the digital widget
 * also has the small AM/PM, bold font and 24-hour options.
 *
 * Kind 13 takes the widget size chosen in the "Add widget" dialog: the dialog closes and its host
 * asks the launcher to pin that widget.
 */
class z_2(private val receiver: Any?, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            12 -> {
                val screen = receiver as AppearanceScreen
                val builder = p1 as PreferenceBuilder
                val settings = screen.settings
                val analog = (screen.requireActivity() as ConfigureActivity).getRendererType().isCustomRenderer
                if (analog) {
                    builder.addPluginPreference(
                        "checkBox", "displayAmPm",
                        R.string.config_activity_look_n_feel_pref_category_display_options_ampm_indicator, null, null,
                        AmPmToggleBinder(settings::saveAnalogDisplayAmPm, settings::loadAnalogDisplayAmPm), null
                    )
                } else {
                    builder.addPluginPreference(
                        "checkBox", "displayAmPm",
                        R.string.config_activity_look_n_feel_pref_category_display_options_ampm_indicator, null, null,
                        AmPmToggleBinder(settings::saveDisplayAmPm, settings::loadDisplayAmPm), null
                    )
                    builder.addPluginPreference(
                        "checkBox", "displaySmallAmPm",
                        R.string.config_activity_look_n_feel_pref_category_display_options_small_indicator, null, "displayAmPm",
                        SmallAmPmBinder(settings::saveSmallAmPm, settings::loadSmallAmPm), null
                    )
                }
                builder.addPluginPreference(
                    "checkBox", "displayDate",
                    R.string.config_activity_look_n_feel_pref_category_display_options_display_date, null, null,
                    DisplayDateBinder(settings::saveDisplayDate, settings::loadDisplayDate), null
                )
                builder.addPluginPreference(
                    "checkBox", "displayTimeZone",
                    R.string.config_activity_look_n_feel_pref_category_display_options_display_timezone, null, null,
                    TimeZoneBinder(settings::saveDisplayTimeZone, settings::loadDisplayTimeZone), null
                )
                if (!analog) {
                    builder.addPluginPreference(
                        "checkBox", "boldMainFont",
                        R.string.config_activity_look_n_feel_pref_category_display_options_bold_font, null, null,
                        BoldFontPreferenceSetup(settings::saveMainFontBold, settings::loadMainFontBold), null
                    )
                    builder.addPluginPreference(
                        "checkBox", "x24hoursFormat",
                        R.string.config_activity_look_n_feel_pref_category_display_options_use24hours, null, null,
                        Use24HoursPrefBinder(settings::save24HoursFormat, settings::load24HoursFormat), null
                    )
                }
            }
            13 -> {
                val dialog = receiver as WidgetTypeSelectionDialog
                val widgetInfo = p1 as WidgetInfo
                dialog.dismiss()
                (dialog.requireActivity() as WidgetTypeSelectionDialog.WidgetTypeListener).requestPinWidget(widgetInfo)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
