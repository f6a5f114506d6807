/*
 * Serves as a one-argument callback whose branch is picked by e. Branch 0 settles a
 * ResultCompleter from a completion: a cancellation cancels its delegate, other errors fail it,
 * and null takes the pending result's value. Branch 1 sends Unit to a sink when the received name
 * equals a file's name. Any other e reports the cause, closes an update actor's queue and fails
 * every update still queued.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import async.PendingResult
import callbacks.ErrorCallback
import channels.FailedResult
import channels.MessageSink
import channels.TwoStageRate
import coroutines.ViewFinder
import futures.ResultCompleter
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import store.UpdateActor
import store.UpdateMessage

// A one-argument callback whose behaviour is chosen by [e]; [f] and [g] hold what it works on.
class a_2(
    @JvmField val e: Int,
    @JvmField val f: Any?,
    @JvmField val g: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (this.e) {
            0 -> {
                val error = value as Throwable?
                val future = this.f as ResultCompleter
                if (error != null) {
                    if (error is CancellationException) {
                        future.attemptedSetting = true
                        val tag = future.target
                        // The completer's fields are cleared only if the delegate's cancel
                        // returned true; attemptedSetting is set either way.
                        if (tag != null && tag.delegate.cancel(true)) {
                            future.tag = null
                            future.target = null
                            future.cancellationFuture = null
                        }
                    } else {
                        future.setException(error)
                    }
                } else {
                    future.set((g as PendingResult).completedValue())
                }
                return Unit
            }
            1 -> {
                val receivedName = value as String?
                val expectedFile = this.f as File
                // Only names are compared, not paths, and a null name never matches.
                if (receivedName == expectedFile.name) {
                    ViewFinder.sendBlocking(g as MessageSink, Unit)
                }
                return Unit
            }
            else -> {
                val cause = value as Throwable?
                (this.f as ErrorCallback).invoke(cause)
                val callback: TwoStageRate = (g as UpdateActor).messageQueue
                // The queue is closed before it is drained, so nothing new can arrive while it is
                // emptied.
                callback.close(cause, false)
                // Fails every update still waiting in the queue.
                do {
                    var message: Any? = callback.poll()
                    // A FailedResult ends the drain, as an empty poll does. With a null cause,
                    // each update fails with a CancellationException instead.
                    if (message is FailedResult) {
                        message = null
                    }
                    message?.let {
                        (it as UpdateMessage).ack.fail(
                            cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                        )
                    }
                } while (message != null)
                return Unit
            }
        }
    }
}
