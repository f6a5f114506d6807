/*
 * Routes ConnectivityManager network callbacks to one stored target, chosen by an integer kind
 * fixed at construction. The typed constructors set kinds 0, 3, 4 and 5, while the two-argument
 * constructor can set any kind, and only it reaches kinds 1, 2 and 6. Availability becomes a true
 * signal or flag, capability changes are logged and forwarded or cached, and loss signals false or
 * clears the cache. Kinds without a branch go to the platform's default handler, except in onLost,
 * where every unmatched kind is cast to ya1.
 */
package androidx.work.impl.constraints

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.google.android.gms.internal.ads.b11
import com.google.android.gms.internal.ads.cf_2
import com.google.android.gms.internal.ads.k10
import com.google.android.gms.internal.ads.v01
import com.google.android.gms.internal.ads.ya1
import work.Logger
import java.util.concurrent.atomic.AtomicBoolean

class f_2 : ConnectivityManager.NetworkCallback {
    // Selects which target type the callbacks forward to.
    @JvmField
    val kind: Int

    /**
     * Each branch casts the target to the type its kind expects, so pairing a kind with the wrong
     * target throws ClassCastException only when that callback fires.
     */
    @JvmField
    val target: Any?

    constructor(callback: OneArgumentAction) : super() {
        this.kind = 0
        this.target = callback
    }

    constructor(listener: b11) : super() {
        this.kind = 5
        this.target = listener
    }

    constructor(holder: k10) : super() {
        this.kind = 3
        this.target = holder
    }

    constructor(signal: v01) : super() {
        this.kind = 4
        this.target = signal
    }

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    /**
     * Used by kind 6. It writes under the holder's own lock, the same lock onLost's fallback
     * branch takes to clear the value.
     */
    private fun storeCapabilities(network: Network, networkCapabilities: NetworkCapabilities) {
        val holder = target as ya1
        synchronized(holder) {
            holder.c = networkCapabilities
        }
    }

    /**
     * Locks on the cf_2 class object, as kind 2 in onCapabilitiesChanged does, so the store and
     * the clear never run at the same time.
     */
    private fun clearCapabilities(network: Network) {
        synchronized(cf_2::class.java) {
            (target as cf_2).a = null
        }
    }

    /**
     * Only kinds 3, 4 and 5 react to availability; every other kind goes to the default handler.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            3 -> (target as k10).p.set(true)
            4 -> (target as v01).b(true)
            5 -> (target as b11).c(true)
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            // Kind 0 ignores the reported capabilities and passes the fixed value b_2.a to the
            // action, while onLost passes a new c_2(7).
            0 -> {
                Logger.get().debug(q_2.a, "NetworkRequestConstraintController onCapabilitiesChanged callback")
                (target as OneArgumentAction).invoke(b_2.a)
            }
            1 -> {
                Logger.get().debug(androidx.work.impl.constraints.trackers.i_2.a, "Network capabilities changed: " + networkCapabilities)
                val tracker = target as androidx.work.impl.constraints.trackers.h_2
                // On API 28 and later the state is built from four checks on the reported
                // capabilities, the third negated; earlier versions derive it from tracker.f.
                val state: i_2 = if (Build.VERSION.SDK_INT >= 28) {
                    i_2(
                        networkCapabilities.hasCapability(12),
                        networkCapabilities.hasCapability(16),
                        !networkCapabilities.hasCapability(11),
                        networkCapabilities.hasCapability(18)
                    )
                } else {
                    androidx.work.impl.constraints.trackers.i_2.a(tracker.f)
                }
                tracker.b(state)
            }
            2 -> synchronized(cf_2::class.java) {
                (target as cf_2).a = networkCapabilities
            }
            6 -> storeCapabilities(network, networkCapabilities)
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    /**
     * Declared final, so subclasses cannot change loss handling. Kind 3 clears the flag that
     * onAvailable sets, and kinds 4 and 5 receive false where onAvailable passed true.
     */
    final override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                Logger.get().debug(q_2.a, "NetworkRequestConstraintController onLost callback")
                (target as OneArgumentAction).invoke(c_2(7))
            }
            1 -> {
                Logger.get().debug(androidx.work.impl.constraints.trackers.i_2.a, "Network connection lost")
                val tracker = target as androidx.work.impl.constraints.trackers.h_2
                // On loss, kind 1 recomputes the state from tracker.f rather than resetting it.
                tracker.b(androidx.work.impl.constraints.trackers.i_2.a(tracker.f))
            }
            2 -> clearCapabilities(network)
            3 -> {
                val available: AtomicBoolean = (target as k10).p
                available.set(false)
            }
            4 -> (target as v01).b(false)
            5 -> (target as b11).c(false)
            else -> {
                val holder = target as ya1
                synchronized(holder) {
                    holder.c = null
                }
            }
        }
    }

    companion object {
        /**
         * Same value as the kind set by the OneArgumentAction constructor.
         */
        const val KIND_ZERO: Int = 0
    }
}
