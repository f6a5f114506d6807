package app.async

import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.Future

object AsyncUtils {

    /**
     * The task receives only a weak reference, so the background job does not keep the instance
     * from being collected.
     */
    fun submitWithWeakRef(instance: Any, task: (WeakHolder) -> Unit): Future<*>{
        val holder = WeakHolder(WeakReference(instance))
        return ExecutorHolder.backgroundExecutor.submit(Callable {
            task(holder)
        })
    }

    /** Runs the action on the main thread while the instance is alive, as [invokeIfAlive] does. */
    fun runOnMainWithWeakRef(instance: Any, action: () -> Unit) =
        WeakHolder(WeakReference(instance)).invokeIfAlive { action() }

    // Runs the action on the main thread, only if the referenced instance is still alive
    fun WeakHolder.invokeIfAlive(action: (Any) -> Any?) {
        // If the instance was already collected, the action is silently skipped.
        reference.get()
            ?.let {
                // On the main thread the action runs at once; otherwise it is posted and runs
                // later.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    action.invoke(it)
                } else {
                    android.os.Handler(Looper.getMainLooper()).post {
                        action.invoke(it)
                    }
                }
            }
    }

}
