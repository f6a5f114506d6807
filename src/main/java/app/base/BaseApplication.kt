package app.base

import android.app.Application

/**
 * Base of the app's Application classes.
 */
abstract class BaseApplication : Application()
