package androidx.work.impl.constraints

import android.net.ConnectivityManager
import android.view.View
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.v_2
import app.function.Function0
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.datetime.internal.format.parser.AssignableField
import kotlinx.datetime.internal.format.parser.a
import net.garvotec.android.commons.licensing.upgradeactivity.view.LimitedTimeOfferBannerView
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree
import app.offers3.OfferDismissed
import app.offers3.OfferProvider
import result.Done
import work.Data
import work.Logger
import work.WorkState
import java.util.UUID

/**
 * Holds three untyped operands and a kind, and invoke() casts the operands to the types that kind
 * expects. A caller passing operands that don't match the kind gets a ClassCastException.
 */
class e_2 : Function0<Any?> {
    // Selects which of the merged actions invoke() performs.
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(): Any? {
        val done = Done.INSTANCE
        return when (kind) {
            0 -> {
                val registered = first as BooleanRef
                val manager = second as ConnectivityManager
                val callback = third as f_2
                // The callback is unregistered only when the flag says it was registered.
                // ConnectivityManager throws IllegalArgumentException for a callback it does not
                // hold.
                if (registered.element) {
                    Logger.get().debug(q_2.a, "NetworkRequestConstraintController unregister callback")
                    manager.unregisterNetworkCallback(callback)
                }
                done
            }
            1 -> {
                val progressUpdater = first as androidx.work.impl.utils.r_2
                val uuid = second as UUID
                val data = third as Data
                val workSpecId: String = uuid.toString()
                val tag: String = androidx.work.impl.utils.r_2.c
                Logger.get().debug(tag, "Updating progress for " + uuid + " (" + data + ")")
                val workDatabase: WorkDatabase = progressUpdater.a
                workDatabase.b()
                try {
                    val workSpec: v_2? = workDatabase.v().j(workSpecId)
                    // A missing work spec is treated as a caller error. It is logged and rethrown
                    // by the catch below.
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is stored only while the work is RUNNING. In any other state the
                    // update is dropped with a warning, not an error.
                    if (workSpec.b == WorkState.RUNNING) {
                        val workProgress = androidx.work.impl.model.r_2(workSpecId, data)
                        workDatabase.u().c(workProgress)
                    } else {
                        Logger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (${workSpecId}) is not in a RUNNING state.")
                    }
                    // o() is reached only when nothing above threw.
                    workDatabase.o()
                } catch (exception: Throwable) {
                    Logger.get().error(
                        tag,
                        "Error updating Worker progress",
                        exception
                    )
                    // Rethrown after logging so the caller still sees the failure. f() runs in the
                    // finally on every path.
                    throw exception
                } finally {
                    workDatabase.f()
                }
                // This kind returns null, while kinds 0 and 2 return Done.
                null
            }
            2 -> {
                val offerProvider = first as OfferProvider
                val offer = second as Offer
                val view: View = third as LimitedTimeOfferBannerView
                val sharedValue = DigitalWorldClockApplicationFree.sharedValue
                offerProvider.handleEvent(OfferDismissed(offer))
                // 8 is View.GONE. The banner is hidden after the dismissal event has been handed
                // to the provider.
                view.setVisibility(8)
                done
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here.
                @Suppress("UNCHECKED_CAST")
                val field = third as AssignableField<Any?, Any?>
                a(first, second, field)
            }
        }
    }
}
