/*
 * Fills a list preference from ThemeManager.availableThemes at construction: the map's keys become
 * the stored entry values, and each theme's nameRes, resolved through the context, becomes its
 * displayed label.
 */
package net.garvotec.android.commons.themes.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import theme.ThemeManager

/**
 * Lists available themes to choose from.
 */
class ThemeSelectionPreference(context: Context, attrs: AttributeSet) :
    ListPreference(context, attrs) {

    init {
        with(ThemeManager.availableThemes) {
            entryValues = keys.toTypedArray()
            // Labels pair with keys by position, so this relies on the map's keys and values
            // iterating in the same order.
            setEntries(values.map { context.getString(it.nameRes) }.toTypedArray())
        }
    }
}
