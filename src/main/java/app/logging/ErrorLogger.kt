package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Records errors the app handles itself, so they show in the crash reports.
 */
class ErrorLogger(val crashlytics: FirebaseCrashlytics)
