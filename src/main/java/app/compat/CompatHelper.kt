/*
 * Gathers Android platform calls behind one singleton object. Only createDiscountChannel,
 * createServicePendingIntent and isInstantApp2 branch on SDK_INT themselves. The other methods
 * pass straight through to Icon, WebView, ViewConfiguration, MenuItem, Context,
 * java.nio.file.Files and the system display metrics. The only state is the instant-app cache held
 * in two fields, which isInstantApp2 reads and writes while holding the object's lock.
 */
package app.compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.os.Build
import android.view.MenuItem
import android.view.ViewConfiguration
import android.webkit.WebView
import android.webkit.WebViewClient
import android.content.BroadcastReceiver
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree
import net.garvotec.android.worldclock.R

object CompatHelper {

    /**
     * On API 26 and later this registers the channel under a fixed id that notifications must
     * name; on older versions it does nothing.
     */
    fun createDiscountChannel(application: DigitalWorldClockApplicationFree) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = application.getString(R.string.discounts_channel_name)
            val descriptionText = application.getString(R.string.discounts_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val mChannel = NotificationChannel("LtoNotificationsWorker_channel", name, importance)
            mChannel.description = descriptionText
            val notificationManager = application.getSystemService(NotificationManager::class.java)
            notificationManager!!.createNotificationChannel(mChannel)
        }
    }

    /**
     * Callers must run on API 26 or later, where Icon.createWithAdaptiveBitmap was added.
     */
    fun createAdaptiveIcon(networkIconBmp: Bitmap): Icon {
        return Icon.createWithAdaptiveBitmap(networkIconBmp)
    }

    // Copies the color mode bits that differ between old and configDiff into newConfig.
    fun mergeConfigFlags(old: Configuration, configDiff: Configuration, newConfig: Configuration) {
        // Example: if old has COLOR_MODE_WIDE_COLOR_GAMUT_NO and configDiff has
        // COLOR_MODE_WIDE_COLOR_GAMUT_YES, the YES bits are ORed into newConfig; if both match,
        // newConfig is left alone. Bits are only ORed in, so bits already set in newConfig are
        // kept.
        if (old.colorMode and Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK != configDiff.colorMode and Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK) {
            newConfig.colorMode = newConfig.colorMode or (configDiff.colorMode and Configuration.COLOR_MODE_WIDE_COLOR_GAMUT_MASK)
        }
        if (old.colorMode and Configuration.COLOR_MODE_HDR_MASK != configDiff.colorMode and Configuration.COLOR_MODE_HDR_MASK) {
            newConfig.colorMode = newConfig.colorMode or (configDiff.colorMode and Configuration.COLOR_MODE_HDR_MASK)
        }
    }

    fun getCurrentWebViewPackage(): PackageInfo? {
        return WebView.getCurrentWebViewPackage()
    }

    /**
     * The request code is fixed at 0, so intents that are equal apart from their extras resolve to
     * the same PendingIntent, and flags decide whether it is updated or reused.
     */
    fun createServicePendingIntent(context: Context, intent: Intent, flags: Int): PendingIntent {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started through this PendingIntent must call startForeground soon after it
            // starts.
            PendingIntent.getForegroundService(context, 0, intent, flags)!!
        } else {
            PendingIntent.getService(context, 0, intent, flags)!!
        }
    }

    fun getHorizontalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledHorizontalScrollFactor
    }

    fun getVerticalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledVerticalScrollFactor
    }

    fun getWebViewClient(webView: WebView): WebViewClient? {
        return webView.webViewClient
    }

    /**
     * A null value means no answer has been computed yet for cachedContext.
     */
    var cachedIsInstantApp: Boolean? = null

    var cachedContext: Context? = null

    // The result is cached for the application context it was computed for.
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val appContext: Context = context.applicationContext
        // The value is recomputed on the first call, when the application context is a different
        // object (compared by identity), or when no answer is cached.
        if (cachedContext == null || cachedContext !== appContext || cachedIsInstantApp == null) {
            cachedIsInstantApp = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                cachedIsInstantApp = appContext.packageManager.isInstantApp
            } else {
                try {
                    // Below API 26, the app is treated as an instant app only if this runtime
                    // class loads from the given context's class loader; no instance is created.
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    cachedIsInstantApp = true
                } catch (e: ClassNotFoundException) {
                    cachedIsInstantApp = false
                }
            }
            cachedContext = appContext
        }
        // Each path above leaves a non-null value here, so the assertion holds.
        return cachedIsInstantApp!!
    }

    fun moveFile(origin: File, destination: File): Boolean {

        return try {
            // REPLACE_EXISTING overwrites any file at destination; an IOException is turned into
            // false, while other exceptions still reach the caller. java.nio.file.Files is
            // available on Android from API 26.
            Files.move(origin.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING)
            true
        } catch (e: IOException) {
            false
        }

    }

    fun registerReceiver(context: Context, broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter): Intent? {
        // With a null permission, a null handler and flags of 0, any sender may deliver and
        // onReceive runs on the main thread; the result is the current sticky intent that matches,
        // or null.
        return context.registerReceiver(broadcastReceiver, intentFilter, null, null, 0)
    }

    fun registerExportedReceiver(context: Context, broadcastReceiver: BroadcastReceiver, intentFilter: IntentFilter): Intent? {
        // RECEIVER_EXPORTED lets broadcasts from other apps that match the filter reach this
        // receiver.
        return context.registerReceiver(broadcastReceiver, intentFilter, null, null, Context.RECEIVER_EXPORTED)
    }

    fun setAlphabeticShortcut(menuItem: MenuItem, alphaShortcut: Char, alphaModifiers: Int) {
        menuItem.setAlphabeticShortcut(alphaShortcut, alphaModifiers)
    }

    fun setContentDescription(menuItem: MenuItem, contentDescription: CharSequence?) {
        menuItem.setContentDescription(contentDescription)
    }

    fun setIconTintList(menuItem: MenuItem, iconTintList: ColorStateList?) {
        menuItem.setIconTintList(iconTintList)
    }

    fun setIconTintMode(menuItem: MenuItem, iconTintMode: PorterDuff.Mode?) {
        menuItem.setIconTintMode(iconTintMode)
    }

    fun setNumericShortcut(menuItem: MenuItem, numericShortcut: Char, numericModifiers: Int) {
        menuItem.setNumericShortcut(numericShortcut, numericModifiers)
    }

    fun setTooltipText(menuItem: MenuItem, tooltipText: CharSequence?) {
        menuItem.setTooltipText(tooltipText)
    }

    fun startForegroundServiceCompat(context: Context, myIntent: Intent) {
        // This makes no version check; Context.startForegroundService exists from API 26, and the
        // started service must call startForeground promptly.
        context.startForegroundService(myIntent)
    }

    fun dpToPx(dp: Int): Int {
        // The result is truncated toward zero; for example, 10 dp at density 2.75 gives 27.5 and
        // returns 27.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }
}
