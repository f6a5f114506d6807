package locale

import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleHelper {

    /** The language tag of the default locale, e.g. "en-US", as the city server takes it. */
    @JvmStatic
    fun languageTag(): String = Locale.getDefault().toLanguageTag()

    /** The languages of the user's locales, in their order, e.g. ["en", "de"]. */
    @JvmStatic
    fun languages(): Array<String> {
        val locales = LocaleListCompat.getAdjustedDefault()
        return Array(locales.size()) { locales.get(it)!!.language }
    }
    /** The locale of a code such as "de", "pt-BR" or "pt_BR". */
    @JvmStatic
    fun toLocale(code: CharSequence): Locale = Locale.forLanguageTag(code.toString().replace('_', '-'))
}
