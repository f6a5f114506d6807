package locale

import java.util.Locale

object LocaleHelper {

    /** The language tag of the default locale, e.g. "en-US", as the city server takes it. */
    @JvmStatic
    fun languageTag(): String = Locale.getDefault().toLanguageTag()
}
