package settings

/** Shared memo of formatted dates: the locale's fallback pattern, and each pattern and date formatted once. */
object SettingsCache {
    @JvmField
    var cachedValue: String? = null

    @JvmField
    val cache = HashMap<DateFormatKey, CharSequence>()
}
