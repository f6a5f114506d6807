package settings

/** Names of time zones as the clocks show them. */
object TimeZoneIds {

    /** A stored zone or city name for display: "New_York" becomes "New York". */
    @JvmStatic
    fun displayName(name: String): String = name.replace('_', ' ')
}
