package app.utils

import android.content.Context
import android.content.res.Resources
import android.os.Build
import java.util.Locale

/** The language code of the system ARABIC language. */
val arabicLanguage: String = Locale("ar").language

/**
 * Localizes string with digits to arabic representation of digits if the context has such language
 * setup. This info can be obtained from Context.getResources().getConfiguration().
 */
fun String.localizeDigits(context: Context): String {
    // From API 24 the configuration holds a locale list; the first entry is the primary locale.
    val systemLocale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // available on API level 24 and up
        context.resources.configuration.locales.get(0) ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }
    } else {
        context.resources.configuration.locale!!
    }
    // Only the language is compared, so every Arabic region converts.
    return if (systemLocale.language == arabicLanguage) {
        val sb = StringBuilder()
        val digits = charArrayOf('٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩')
        for (c in toCharArray()) {
            if (c in '0'..'9') {
                // c - '0' gives the index, e.g. '7' becomes index 7, the Arabic-Indic seven.
                sb.append(digits[c - '0'])
            } else {
                sb.append(c)
            }
        }
        sb.toString()
    } else {
        // Other languages get the string back unchanged.
        this
    }
}
