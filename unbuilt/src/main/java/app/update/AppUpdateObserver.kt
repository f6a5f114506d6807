package app.update

import androidx.lifecycle.a0_2
import androidx.lifecycle.f_2
import androidx.lifecycle.u_2
import app.clock.ComponentHolder
import app.settings2.ContextModule
import app.utils.AndroidLogger
import com.google.android.play.core.appupdate.a_2
import com.google.android.play.core.appupdate.b_2
import com.google.android.play.core.appupdate.d_2
import com.google.android.play.core.appupdate.m_2
import net.garvotec.android.worldclock.activities.MainActivity
import providers.ComponentProvider

class AppUpdateObserver(
  val activity: MainActivity,
  lifecycleOwner: u_2,
) : f_2 {
  val appUpdateManager: b_2

  init {
    // The shared holder is created once under the class lock, so concurrent observers can't each
    // build one.
    val component: ComponentHolder = synchronized(d_2::class.java) {
      if (d_2.a == null) {
        // The application context is used so the holder doesn't retain the activity; the activity
        // is the fallback when it's null.
        d_2.a = ComponentHolder(ContextModule(activity.applicationContext ?: activity, 1))
      }
      d_2.a
    }
    appUpdateManager = (component.extra as ComponentProvider).provide() as b_2
    // Registered last, so appUpdateManager is already set when the first lifecycle callback runs.
    lifecycleOwner.a(this)
  }

  /**
   * Each time this callback fires, a new asynchronous update check starts.
   */
  override fun f(owner: a0_2) {
    appUpdateManager.c()
      .addOnSuccessListener(::onUpdateInfoReady)
      .addOnFailureListener(::onUpdateInfoFailed)
  }

  override fun g(owner: a0_2) {}
  override fun i(owner: a0_2) {}
  override fun j(owner: a0_2) {}
  override fun l(owner: a0_2) {}
  override fun b(owner: a0_2) {}

  private fun onUpdateInfoFailed(e: Exception) {
    AndroidLogger.error("Failed to check for app update", e)
  }

  private fun onUpdateInfoReady(appUpdateInfo: a_2) {
    val updateAvailable = appUpdateInfo.a == 2 // UpdateAvailability.UPDATE_AVAILABLE
    // 0 is the flexible update type
    if (updateAvailable && appUpdateInfo.a(0)) {
      startUpdateFlow(appUpdateInfo, 0)
    } else {
      AndroidLogger.debug("App is up-to-date. No update is available.")
    }
  }

  fun startUpdateFlow(appUpdateInfo: a_2, updateType: Int) {
    try {
      // Validates the required update options, as the options builder does
      val setProperties = 0 or 1 or 2
      if (setProperties != 3) {
        val missing = StringBuilder()
        if ((setProperties and 1) == 0) {
          missing.append(" appUpdateType")
        }
        if ((setProperties and 2) == 0) {
          missing.append(" allowAssetPackDeletion")
        }
        throw IllegalStateException("Missing required properties:" + missing.toString())
      }
      appUpdateManager.a(
        appUpdateInfo,
        activity,
        m_2(updateType),
      )
      val typeStr =
        if (updateType == 1) "IMMEDIATE" else "FLEXIBLE"
      AndroidLogger.debug("Started update flow with type: $typeStr")
    } catch (e: Exception) {
      AndroidLogger.error(e, "Failed to start update flow")
      AndroidLogger.error("Failed to start app update", e)
    }
  }
}
