/*
 * Runs WidgetUpdateWorker directly through WorkManager's test builder, feeding it the provider
 * class name and widget id it reads from its input Data. The first test binds widget 5 to
 * WorldClockWidget_1x1 in the shadow AppWidgetManager. It stores that widget's per-id prefs as a
 * configured 1x1 clock for Tokyo, then expects a success Result and a drawn clock image in the
 * views applied to id 5. The second test gives no input at all and expects the run to throw.
 */
package net.garvotec.android.commons.widgets.service

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.widget.ImageView
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import kotlinx.coroutines.runBlocking
import net.garvotec.android.worldclock.R
import net.garvotec.android.worldclock.widgets.WorldClockWidget_1x1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import settings.WorldClockPrefs

/** Nothing enqueues the worker; it runs here as WorkManager runs it, with the input it reads. */
@RunWith(RobolectricTestRunner::class)
class WidgetUpdateWorkerTest {

  private val app = RuntimeEnvironment.getApplication()

  @Test
  fun updatesTheWidgetThroughTheProviderItNames() {
    val manager = AppWidgetManager.getInstance(app)
    // Views are rebuilt from each RemoteViews update rather than reapplied onto earlier ones, so
    // getViewFor shows what the latest update produced.
    shadowOf(manager).setAlwaysRecreateViewsDuringUpdate(true)
    shadowOf(manager).bindAppWidgetId(5, ComponentName(app, WorldClockWidget_1x1::class.java))
    // Configured, the renderer name and a zone are the same three values the start command stores
    // when it configures a widget before an update.
    WorldClockPrefs.create(app, 5).apply {
      putBoolean("Configured", true)
      putString("rendererType", "RENDERER_1x1")
      saveTimezone("Asia/Tokyo")
    }
    val worker = TestListenableWorkerBuilder<WidgetUpdateWorker>(app).setInputData(workDataOf(
      "EXTRA_PROVIDER_CLASS_NAME" to WorldClockWidget_1x1::class.java.name,
      "EXTRA_APP_WIDGET_ID" to 5,
    )).build()

    assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
    assertNotNull(shadowOf(manager).getViewFor(5).findViewById<ImageView>(R.id.clockImage).drawable)
  }

  @Test
  fun aMissingProviderNameFailsTheRun() {
    val worker = TestListenableWorkerBuilder<WidgetUpdateWorker>(app).build()
    // With empty input the worker has no provider name, and doWork throws IllegalArgumentException
    // instead of returning a failure Result.
    assertThrows(IllegalArgumentException::class.java) { runBlocking { worker.doWork() } }
  }
}
