package compat

import android.app.ForegroundServiceStartNotAllowedException
import android.os.Build
import androidx.annotation.RequiresApi

object ForegroundServiceChecks {

    /** True when Android 12+ refused to start a foreground service from the background. */
    @RequiresApi(Build.VERSION_CODES.S)
    @JvmStatic
    fun isStartNotAllowed(e: Throwable) = e is ForegroundServiceStartNotAllowedException
}
