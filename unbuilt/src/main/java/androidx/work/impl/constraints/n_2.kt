package androidx.work.impl.constraints

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.d0_2

import rd.o0_2
import rd.u_2

/**
 * Flow whose way of collecting is selected by [a]; [b] holds the upstream flow or flows.
 */
class n_2(b: Any?, a: Int) : rd.i_2<Any?> {
    @JvmField
    val a: Int = a

    @JvmField
    val b: Any? = b

    override suspend fun collect(collector: rd.j_2<Any?>) {
        // Any value of a outside 0 to 3 uses the else branch.
        when (a) {
            0 -> {
                // Combines the latest values of all flows and emits them through m_2.
                val flows = b as Array<rd.i_2<*>>
                val arrayFactory = ab.d_2(flows, 2)
                val transform = m_2()
                val block = sd.k(flows, arrayFactory, transform, collector, null)
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val coroutine = sd.m_2(continuation, continuation.context)
                    r4.e_2.A(coroutine, true, coroutine, block)
                }
            }
            1 -> {
                (b as u_2<Any?>).collect(f3.e_2(collector, 0))
            }
            2 -> {
                // An abort carrying this token ends the collection normally.
                val owner = Any()
                // A fresh holder and token are made for each collect call, so separate collections
                // share no state.
                val value = d0_2()
                try {
                    (b as o0_2<Any?>).collect(f2.k(value, collector, owner, 2))
                } catch (e: sd.a_2) {
                    // Identity check: an abort carrying a different token, including one from a
                    // nested collection, is rethrown.
                    if (e.a !== owner) {
                        throw e
                    }
                }
            }
            3 -> {
                (b as rd.i_2<Any?>).collect(f3.e_2(collector, 1))
            }
            else -> {
                (b as u_2<Any?>).collect(f3.e_2(collector, 2))
            }
        }
    }
}
