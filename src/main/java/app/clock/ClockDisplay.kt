package app.clock

/** A clock view of one time-zone row, analog or digital. */
interface ClockDisplay {
    fun setHour(hour: Int)
    fun setMinute(minute: Int)
    fun setDayTime(dayTime: Boolean)
    fun setDate(shortDate: String)
    fun invalidate()
}
