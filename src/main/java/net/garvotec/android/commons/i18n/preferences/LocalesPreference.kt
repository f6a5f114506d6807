/*
 * Shows a ListPreference whose entries, which hold locale codes, are replaced at construction by
 * readable locale names. The init block passes the entries to mapLocaleNames, which turns a null
 * or blank code into the default_locale string and turns any other code into a name through
 * LocaleHelper.toLocale and capitalize.
 */
package net.garvotec.android.commons.i18n.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import commons.R
import locale.LocaleHelper

/**
 * Generic Locale(s) related preference.
 *
 * @param context Context used for getting locale labels.
 */
class LocalesPreference(context: Context, attrs: AttributeSet) : ListPreference(context, attrs) {

    init {
        entries = mapLocaleNames(context, entries)
    }

    companion object {
        /**
         * Uppercases only the first character and leaves the rest as it is, so "français" becomes
         * "Français"; an empty string throws on s[0].
         */
        fun capitalize(s: String): String = s[0].uppercaseChar().toString() +
                s.substring(1)

        /**
         * A null array gives an empty array; each name keeps the index of its code, so the entry
         * values still line up with the entries.
         */
        fun mapLocaleNames(context: Context, entries: Array<CharSequence?>?): Array<CharSequence> {
            return entries?.let { ce ->
                ce
                    .map { c ->
                        if (c.isNullOrBlank()) {
                            context.getString(R.string.default_locale)
                        } else {
                            toDisplayName(c)
                        }
                    }
                    .toTypedArray<CharSequence>()
            } ?: emptyArray()
        }

        fun toDisplayName(localeCode: CharSequence): String {
            return LocaleHelper.toLocale(localeCode).run {
                capitalize(getDisplayName(this))
            }
        }
    }
}
