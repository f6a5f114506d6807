/*
 * Acts as a bound function reference whose invoke runs one of many small getters or actions on the
 * inherited receiver, picked by caseId. Most cases read a display setting from a WorldClockPrefs
 * receiver, either through an accessor method or by raw key with a default. Others fetch an
 * activity's preferences, test the current thread, refresh a back dispatcher's enabled callbacks,
 * or shut a database down. Several ids share the same body, and any id without a branch returns
 * textScale. A receiver of the wrong type therefore fails with ClassCastException at the cast.
 */
package androidx.activity

import android.content.SharedPreferences
import android.os.Looper

import coroutines.ScopeUtils
import database.Database
import app.function.Function0
import java.io.Closeable
import kotlin.jvm.internal.FunctionReferenceImpl
import lang.Unit
import net.garvotec.android.worldclock.activities.ConfigureActivity
import net.garvotec.android.worldclock.activities.MainActivity
import settings.WorldClockPrefs
import threads.ThreadChecks

/**
 * Bound function reference whose body is chosen by [caseId]; the bound object is the inherited receiver.
 *
 * @param caseId Selects the body to run.
 */
class ReceiverFunctionInvoker(arity: Int,
                              boundReceiver: Any?,
                              owner: Class<*>,
                              name: String,
                              signature: String,
                              flags: Int,
                              @JvmField val caseId: Int) :
        FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke(): Any? {
        when (caseId) {
            7 -> {
                return MainActivity.prefsOf(receiver as MainActivity)
            }
            4 -> {
                // The cast only checks the receiver type. The result depends solely on whether the
                // current thread's name starts with the given prefix.
                receiver as ThreadChecks
                val name = Thread.currentThread().name
                return name.startsWith("Firebase Blocking Thread #")
            }
            14 -> {
                return (receiver as WorldClockPrefs).textScale()
            }
            2 -> {
                // The coroutine scope is cancelled and the tracker stopped first. Then the
                // connection pool is closed, and the open helper is closed too if there is one; a
                // null helper is skipped.
                val database = receiver as Database
                ScopeUtils.cancel(database.coroutineScope)
                database.stopTracker()
                val connectionManager = database.connectionManager
                connectionManager.connectionPool.close()
                val openHelper: Closeable? = connectionManager.openHelper
                openHelper?.close()
                return Unit
            }
            21 -> {
                // Returns the stored flag, or true when it is unset. The other raw getBoolean
                // cases likewise pass their own defaults.
                return (receiver as WorldClockPrefs).getBoolean("displayAmPm", true)
            }
            15 -> {
                return (receiver as ConfigureActivity).settings().currentValue()
            }
            18 -> {
                return (receiver as WorldClockPrefs).getBoolean("3d.effect", false)
            }
            5 -> {
                receiver as ThreadChecks
                // True when called off the main thread, because isCurrentThread compares the main
                // looper's thread with the caller's.
                return !Looper.getMainLooper().isCurrentThread
            }
            19 -> {
                // Returns null when no custom date format has been saved.
                return (receiver as WorldClockPrefs).getString("custom.date.format", null)
            }
            6 -> {
                return ConfigureActivity.prefsOf(receiver as ConfigureActivity)
            }
            1 -> {
                (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
                return Unit
            }
            0 -> {
                (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
                return Unit
            }
            3 -> {
                receiver as ThreadChecks
                val name = Thread.currentThread().name
                return name.startsWith("Firebase Background Thread #")
            }
            12 -> {
                return (receiver as WorldClockPrefs).cityColor()
            }
            25 -> {
                return (receiver as WorldClockPrefs).cityColor()
            }
            8 -> {
                return MainActivity.prefsOf(receiver as MainActivity)
            }
            24 -> {
                return (receiver as WorldClockPrefs).dateColor()
            }
            11 -> {
                return (receiver as WorldClockPrefs).dateColor()
            }
            23 -> {
                return (receiver as WorldClockPrefs).timeColor()
            }
            13 -> {
                return (receiver as WorldClockPrefs).typeface()
            }
            17 -> {
                return (receiver as WorldClockPrefs).getBoolean("suppress.leading.zero", false)
            }
            16 -> {
                return (receiver as WorldClockPrefs).getBoolean("mainFontBold", true)
            }
            22 -> {
                return (receiver as WorldClockPrefs).getBoolean("smallAmPm", false)
            }
            9 -> {
                return (receiver as WorldClockPrefs).getBoolean("analog.display.am.pm", false)
            }
            10 -> {
                return (receiver as WorldClockPrefs).timeColor()
            }
            26 -> {
                val prefs = receiver as WorldClockPrefs
                return prefs.getString("background", "none")
            }
            28 -> {
                return (receiver as WorldClockPrefs).typeface()
            }
            27 -> {
                val prefs = receiver as WorldClockPrefs
                // The key carries a per-instance suffix; for example, suffix "3" gives
                // "bkgOpacity.3". The value 50 is returned when that key is unset.
                return (prefs.preferences as SharedPreferences).getInt("bkgOpacity." + prefs.keySuffix, 50)
            }
            20 -> {
                return (receiver as WorldClockPrefs).dateStyle()
            }
            else -> {
                // Any caseId without its own branch, including 14, returns the text scale.
                return (receiver as WorldClockPrefs).textScale()
            }
        }
    }
}
