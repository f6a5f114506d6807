package model

/** One clock's time in its zone, as the widgets and previews draw it. */
class ClockState {
    /** The hour as shown: 0-23 for 24-hour and analog clocks, 1-12 otherwise. */
    var displayHour = 0
    var amPm = ""
    var date = ""
    /** The hour of the day, 0-23, whatever the display format. */
    var hourOfDay = 0
    var minute = 0
    var second = 0
    var millisecond = 0
    var dayOfMonth = 0
    var year = 0
    var dayOfYear = 0
    var timeZoneName = ""
    /** Set when the zone id could not be used; the other fields then stay at their defaults. */
    var invalidTimeZone = false
}
