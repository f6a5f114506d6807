// Bare declarations of renamed library internals (kotlinx-coroutines scope coroutine) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package td

import kotlin.coroutines.Continuation

abstract class t_2 : Continuation<Any?> {
    abstract fun Q(state: Any?)

    abstract fun R(state: Any?): Any?

    abstract fun m0()
}
