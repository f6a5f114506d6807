package settings

/** Names of time zones as the clocks show them. */
object TimeZoneIds {

    /** A stored zone or city name for display: "New_York" becomes "New York". */
    @JvmStatic
    fun displayName(name: String): String = name.replace('_', ' ')

    /** The zone id of a saved "zoneId<TAB>cityName" entry; an entry without a tab is the zone id. */
    @JvmStatic
    fun getTimezoneId(entry: String): String = entry.substringBefore('\t')

    /**
     * The city name of a saved "zoneId<TAB>cityName" entry; an entry without a tab names its zone's
     * last part, e.g. "America/New_York" gives "New York".
     */
    @JvmStatic
    fun getCityName(entry: String): String =
        if ('\t' in entry) entry.substringAfter('\t') else displayName(entry.substringAfterLast('/'))
}
