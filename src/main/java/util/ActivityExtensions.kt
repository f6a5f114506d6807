package util

import android.app.Activity

/** Ends the screen without a result. */
fun Activity.cancelActivity() {
    setResult(Activity.RESULT_CANCELED)
    finish()
}
