// Bare declarations of renamed coroutine-channel internals that the unreached arm 0 of the merged
// androidx/work/impl/constraints/OneArgumentAction.kt names: a channel's sending side and a producer's channel.
// Only the member that arm calls.
package channels

import androidx.work.impl.constraints.d_2

interface SendPort {
    fun deliver(value: d_2)
}

interface ProducerChannel : SendPort
