package util

import android.app.Activity
import java.util.TimeZone

/** Ends the screen without a result. */
fun Activity.cancelActivity() {
    setResult(Activity.RESULT_CANCELED)
    finish()
}

/** The ids of the time zones this device knows. */
fun Activity.getTimezoneIds(): List<String> = TimeZone.getAvailableIDs().toList()
