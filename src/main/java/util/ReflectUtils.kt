package util

import java.util.Locale

object ReflectUtils {

    /** The ISO 3166 codes of all countries. */
    @JvmStatic
    fun countryCodes(): Array<String> = Locale.getISOCountries()
}
