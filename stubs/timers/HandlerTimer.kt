// Bare declaration of a renamed library internal (a timer posting to a Handler) that the unreached
// arm 15 of the merged androidx/work/impl/constraints/OneArgumentAction.kt names. Only the member that arm reads.
package timers

import android.os.Handler

interface HandlerTimer {
    val handler: Handler
}
