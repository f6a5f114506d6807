/*
 * A coroutine scope whose close cancels its context's Job, if it has one.
 */
package app.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScopeCloseable(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {

    override fun close() {
        coroutineContext.get(Job)?.cancel()
    }

}
