package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The crash reporter the app registers (ServiceLocator) for errors it handles itself; nothing
 * fetches it.
 */
class ErrorLogger(val crashlytics: FirebaseCrashlytics)
