/*
 * Shares one scheduled thread pool for background work, with twice the processor count in threads,
 * so 4 cores give 8.
 */
package app.async

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal object ExecutorHolder {

    val backgroundExecutor: ScheduledExecutorService = run {
        val processes = Runtime.getRuntime().availableProcessors()
        java.util.concurrent.Executors.newScheduledThreadPool(processes * 2)
    }

}
