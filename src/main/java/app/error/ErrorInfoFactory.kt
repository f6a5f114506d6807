package app.error

import android.content.Context

/** Turns an error into what a screen shows about it. */
interface ErrorInfoFactory {

    fun createErrorInfo(context: Context, throwable: Throwable): ErrorInfo

    /** A screen whose error action can run again what failed. */
    interface ErrorActionListener {
        fun onAction()
    }
}
