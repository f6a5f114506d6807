/*
 * Serves as both a no-argument and a one-argument function object: invoke() handles kinds 6 and 9,
 * invoke(p1) handles kinds 12 and 13, and arity reports which shape a kind has. Each case casts
 * target, and the argument if any, to the type that case needs, so a mismatched pairing fails with
 * ClassCastException. A kind reached through the wrong invoke, such as 12 through invoke(), falls
 * to the else branch and throws IllegalArgumentException just like an unknown kind.
 * WidgetTypeSelectionDialog creates one with kind 13 and itself as target and passes it to a
 * TimezoneAdapter.
 */
package com.ironsource.sdk.controller

import kotlin.jvm.internal.FunctionBase
import android.content.Context
import net.garvotec.android.commons.appbase.AppInfo
import net.garvotec.android.commons.appbase.OpenSourceLibrary
import app.settings2.ThemeHost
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
 * The app's merged function object: [kind] selects the case.
 * 6 (no argument): the app's [AppInfo], from the resources of [target].
 * 9 (no argument): switches the time-zone list ([target]) between analog and digital clocks.
 * 12 (a PreferenceBuilder): fills the "Display options" category of the configure screen's Appearance
 * screen. The analog dial shows AM/PM (its own setting), the date and the time zone name; the digital
 * widget also has the small AM/PM, bold font and 24-hour options.
 * 13 (a WidgetInfo): the widget size chosen in the "Add widget" dialog ([target]): the dialog closes and its
 * host asks the launcher to pin that widget.
 */
class FunctionByKind(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any, (Any?) -> Any, FunctionBase<Any> {

    /** Kotlin's casts to a function type check this: the one-argument cases are functions of one argument. */
    override val arity: Int
        get() = if (kind == 12 || kind == 13) 1 else 0

    override fun invoke(): Any {
        when (kind) {
            6 -> {
                val context = target as Context
                val res = context.resources
                // A new AppInfo is assembled from resources on every call, with nothing cached;
                // the version suffix and extra credit fields are left null.
                return AppInfo(
                    appName = R.string.app_name,
                    introYear = res.getInteger(R.integer.app_info_intro_year),
                    openSourceLibraries = res.getStringArray(R.array.app_info_open_source_libraries).map {
                        val (name, copyright, link, license) = it.split('|')
                        OpenSourceLibrary(name, copyright, link, license)
                    }.toTypedArray(),
                    faqUrl = res.getString(R.string.app_info_faq_url),
                    translationWebUrl = res.getString(R.string.app_info_translation_url),
                    appVersionSuffix = null,
                    extraCreditTitle = null,
                    extraCreditContent = null,
                    i18nRatingProjectId = res.getString(R.string.app_info_i18n_rating_project_id),
                    i18nRatingServer = res.getString(R.string.app_info_i18n_rating_server),
                )
            }
            9 -> {
                (target as ThemeHost).toggleClockMode()
                // Unit stands as the result because the function type returns Any; callers get
                // nothing meaningful back.
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown factory $kind")
        }
    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            12 -> {
                val screen = target as AppearanceScreen
                val builder = p1 as PreferenceBuilder
                val settings = screen.settings
                // Whether the dial is analog comes from the renderer type of the host activity, so
                // this screen must live in a ConfigureActivity or the cast throws.
                val analog = (screen.requireActivity() as ConfigureActivity).getRendererType().isCustomRenderer
                // Both branches register the same key "displayAmPm" but bind it to separate stored
                // settings, so the analog and digital AM/PM choices are kept apart.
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
                    // The fifth argument names the "displayAmPm" row added just before it by its
                    // key.
                    builder.addPluginPreference(
                        "checkBox", "displaySmallAmPm",
                        R.string.config_activity_look_n_feel_pref_category_display_options_small_indicator, null, "displayAmPm",
                        SmallAmPmBinder(settings::saveSmallAmPm, settings::loadSmallAmPm), null
                    )
                }
                // Date and time zone rows are added in both modes, so an analog screen ends with
                // three rows and a digital one with six.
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
                // Testing the mode a second time places the bold font and 24-hour rows after the
                // date and time zone rows.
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
                val dialog = target as WidgetTypeSelectionDialog
                val widgetInfo = p1 as WidgetInfo
                // The host activity must implement WidgetTypeListener; otherwise the cast after
                // dismissing throws ClassCastException.
                dialog.dismiss()
                (dialog.requireActivity() as WidgetTypeSelectionDialog.WidgetTypeListener).requestPinWidget(widgetInfo)
            }
            else -> throw IllegalArgumentException("Unknown function $kind")
        }
        return Unit
    }
}
