package app.clock

/** A row's day compared with the device's day. */
enum class DayLabel(val label: String) {
    TODAY("Today"),
    YESTERDAY("Yesterday"),
    TOMORROW("Tomorrow")
}
