// Bare declarations of renamed coroutine internals that the unreached arm 0 of the merged
// androidx/work/impl/constraints/OneArgumentAction.kt names: a job that can be cancelled, and its task form.
// Only the member that arm calls.
package jobs

import java.util.concurrent.CancellationException

interface Cancellable {
    fun cancel(cause: CancellationException?)
}

interface CancellableTask : Cancellable
