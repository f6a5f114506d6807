package settings

import java.util.Date

/** A date pattern and the day it formats. */
data class DateFormatKey(val pattern: String, val date: Date)
