// Bare declarations of renamed library internals (kotlinx-coroutines) that the unreached members of the merged
// app/compat2/CompatUtils.kt name; only the members those members touch.
package od

import kotlin.coroutines.Continuation

object k0_2 {
    @JvmStatic
    lateinit var e: Any

    @JvmStatic
    external fun u(state: Any?): Any?
}

class o2_2(@JvmField val a: Any?) : Throwable()

class u0_2(@JvmField val a: Throwable) : Throwable()

class v_2(@JvmField val a: Throwable, handled: Boolean)

class l_2(resumeMode: Int, delegate: Continuation<*>) {
    external fun u(handler: (Throwable?) -> Unit)

    external fun r(): Any?
}
