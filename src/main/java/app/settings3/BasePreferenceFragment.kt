/*
 * Base preference screen that keeps list and switch widgets in step with their stored values while
 * the fragment is resumed. onResume registers the fragment as a shared-preference listener and
 * onPause removes it. Each change reaches onSharedPreferenceChanged, which refreshes a list's
 * summary through updateListSummary or sets a switch's checked state. List preferences open
 * ListPreferenceDialogFragment instead of the library dialog. The companion helpers walk
 * preference trees and view trees depth-first.
 */
package app.settings3

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.preference.DialogPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import app.utils.AndroidLogger

/**
 * Base preference fragment which keeps list and switch preferences in sync
 * with their stored values.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    interface Refreshable {
        fun refresh()
    }

    /**
     * onCreateAdapter reads this flag; true picks the stock PreferenceGroupAdapter over
     * PreferenceScreenAdapter.
     */
    val useStandardAdapter: Boolean = true

    /**
     * Keyed by preference key; updateListSummary casts each converter's result to String, so a
     * converter must return a String or a ClassCastException follows.
     */
    val summaryConverters = mutableMapOf<String, (Any) -> Any>()

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key ends handling with no update.
        @Suppress("NAME_SHADOWING") val key = key ?: return
        val preference: Preference? = findPreference(key)
        if (preference is ListPreference) {
            // List values are read as String with a null default and passed to updateListSummary
            // unchanged.
            val value = sharedPreferences.getString(key, null)
            AndroidLogger.debug("Preference %s has new value %s", key, value)
            updateListSummary(preference, value)
        } else if (preference is SwitchPreferenceCompat) {
            val value = sharedPreferences.getBoolean(key, false)
            // The switch widget is set to the stored value, with false when the entry is missing.
            preference.isChecked = value
            AndroidLogger.debug("Preference %s has new value %s", key, value)
        } else {
            AndroidLogger.debug(
                "Preference %s of type %s has new value",
                key,
                preference?.javaClass.toString()
            )
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // Only ListPreference gets the custom dialog; every other type falls through to the
        // library's dialog handling.
        var defaultCreatedDialog = true // for ListPreference
        if (preference is ListPreference) {
            val listPreferenceDialogFragment = ListPreferenceDialogFragment().apply {
                val bundle = Bundle(1)
                bundle.putString("key", preference.getKey())
                arguments = bundle

                // The dialog finds its preference from the "key" argument through this target
                // fragment, so both the bundle and the target must be set before show.
                setTargetFragment(this@BasePreferenceFragment, 0)
            }
            // The tag is the one the preference library uses for its own dialogs.
            listPreferenceDialogFragment.show(parentFragmentManager, "androidx.preference.PreferenceFragment.DIALOG")
        } else {
            defaultCreatedDialog = false
        }
        if (!defaultCreatedDialog) {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    final override fun onCreateAdapter(preferenceScreen: PreferenceScreen): PreferenceGroupAdapter {
        return if (useStandardAdapter) {
            PreferenceGroupAdapter(preferenceScreen)
        } else {
            PreferenceScreenAdapter(preferenceScreen)
        }
    }

    final override fun onResume() {
        super.onResume()

        // Registered here and removed in onPause(); the two must stay paired so no change reaches the
        // fragment after onPause().
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }


    final override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }


    /**
     * A registered converter wins over the entry lookup. With a converter, a null value gives an
     * empty summary. Without one, the value is matched against entryValues: for entryValues
     * ["a","b"] and value "b", the index is 1, so the summary becomes entries[1] and the value
     * index is set to 1. An unknown or null value gives index -1, and the fragment logs a warning
     * and changes nothing.
     */
    fun updateListSummary(preference: ListPreference, value: String?) {
        val summaryConverter = summaryConverters[preference.getKey()]
        if (summaryConverter != null) {
            val summary =
                if (value != null) summaryConverter(value) as String else "".also {
                    AndroidLogger.warn(
                        "New value is null, setting summary to empty string"
                    )
                }
            AndroidLogger.debug("New summary `%s` got via converter %s", summary, summaryConverter)
            preference.setSummary(summary)
            return
        }

        val index = preference.findIndexOfValue(value)
        if (index >= 0) {
            val title = preference.entries[index]
            AndroidLogger.debug("Updating summary to %s", title)
            preference.setSummary(title)
            AndroidLogger.debug("Updating value index to %d", index)
            preference.setValueIndex(index)
        } else
            AndroidLogger.warn("Index of value `%s` not found", value)

    }

    /**
     * Unlike findPreference, this never returns null; a missing key throws
     * UnsupportedOperationException naming the key.
     */
    fun findPreferenceOrThrow(key: String): Preference {
        val preference: Preference? = findPreference(key)
        return if (preference == null) {
            throw UnsupportedOperationException("Unable to find preference `$key`")
        } else {
            preference
        }
    }

    companion object {

        /**
         * Children are handled depth-first before their parent. Each ViewGroup with at least one
         * child gets its start padding set to 0 and keeps its top, end and bottom padding. A
         * ViewGroup with no children, or a plain View, keeps its padding.
         */
        fun setPaddingRecursively(view: View?) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    setPaddingRecursively(view.getChildAt(i))
                    view.setPaddingRelative(
                        0,
                        view.paddingTop,
                        view.paddingEnd,
                        view.paddingBottom
                    )
                }
            }
        }

        /**
         * Groups are only descended into and are never passed to kIf or k; leaves are tested in
         * the order the group lists them, and k runs only on those kIf accepts.
         */
        fun forEachPreference(
            group: PreferenceGroup,
            kIf: (Preference) -> Boolean,
            k: (Preference) -> Unit
        ) {
            for (i in 0 until group.preferenceCount) {
                val preference = group.getPreference(i)
                if (preference is PreferenceGroup) {
                    forEachPreference(preference, kIf, k)
                } else if (kIf(preference!!)) {
                    k(preference)
                }
            }
        }
    }
}
