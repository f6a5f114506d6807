/*
 * Base for settings screens that offer a theme list. Once the view is created, it installs a
 * summary converter and a change listener for the theme preference and shows the current theme.
 * When the theme setting is saved, it asks the hosting activity to refresh. Theme selection
 * preferences open a custom dialog instead of the default one, and that dialog is told whether to
 * mark paid themes, based on the premium status each subclass supplies.
 */
package app.settings.theme

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import androidx.preference.ListPreference
import androidx.preference.Preference

import app.prefs2.PreferenceRegistry
import app.settings3.BasePreferenceFragment
import app.utils.AndroidLogger

import net.garvotec.android.commons.themes.preferences.ThemeSelectionPreference
import net.garvotec.android.worldclock.R

import theme.ThemeInfo

/**
 * Base preference fragment for theme compatible apps
 */
abstract class BaseThemePreferenceFragment : BasePreferenceFragment() {

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.summaryConverters[requireContext().getString(R.string.pref_key_theme)] =
            ThemeSummaryConverter(this)

        (findPreferenceOrThrow(getString(R.string.pref_key_theme)) as ListPreference).apply {
            onPreferenceChangeListener =
                ThemePreferenceChangeListener(
                    this@BaseThemePreferenceFragment
                )
            updateListSummary(this, PreferenceRegistry.theme)
        }
    }


    final override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)
        when (key) {
            getString(R.string.pref_key_theme) -> {
                AndroidLogger.debug("Preference with key %s just updated, notifying calling activity", key)
                (activity as? Refreshable)?.refresh()
            }
        }
    }

    final override fun onDisplayPreferenceDialog(preference: Preference) {
        val isPremiumUser = this.isPremiumUser
        if (preference is ThemeSelectionPreference) {
            val preferenceKey: String = preference.key
            val args = Bundle()
            args.putString("key", preferenceKey)
            // Paid themes are marked only for users who are not premium, and the key tells the
            // dialog which preference it edits.
            args.putBoolean(
                "ListPreferenceDialogFragment.showPaidThemesMarker",
                !isPremiumUser
            )
            val dialogFragment = app.settings.themes.ThemePreferenceDialog()
            dialogFragment.arguments = args
            // Sets this fragment as the dialog's target so the dialog can reach it.
            dialogFragment.setTargetFragment(this@BaseThemePreferenceFragment, 0)
            dialogFragment.show(parentFragmentManager, "og.b")
        } else {
            // Every other preference type keeps the default dialog handling.
            super.onDisplayPreferenceDialog(preference)
        }
    }

    abstract val isPremiumUser: Boolean

    /**
     * By default a theme is selectable only if it is not premium, and subclasses may widen this
     * rule.
     */
    open fun isThemeSelectable(theme: ThemeInfo): Boolean {
        return !theme.isPremium
    }
}
