/*
 * Packs three untyped operands and an integer kind into one no-argument function, and invoke()
 * picks its action by that kind. Kind 0 unregisters a network callback. Kind 1 records work
 * progress in the database. Kind 2 reports an offer dismissal and then changes a banner view's
 * visibility. Any other kind assigns through a datetime parser field. The constructor fixes all
 * four values, so an instance always performs the same action, and callers must pass operands of
 * the types that kind casts to.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.work.impl.constraints

import android.net.ConnectivityManager
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import android.view.View
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkSpec
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.datetime.internal.format.parser.AssignableField
import net.garvotec.android.commons.licensing.upgradeactivity.view.LimitedTimeOfferBannerView
import net.garvotec.android.commons.solnevik.Offer
import net.garvotec.android.worldclock.DigitalWorldClockApplicationFree
import app.offers3.OfferDismissed
import app.offers3.OfferProvider
import java.util.UUID

class ThreeOperandAction : Function0<Any?> {
    // Selects which of the merged actions invoke() performs.
    @JvmField
    val kind: Int

    /**
     * Operands are stored untyped and cast by kind inside invoke(), so a mismatched operand fails
     * with ClassCastException only when invoked, not at construction.
     */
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
        val done = Unit
        return when (kind) {
            0 -> {
                val registered = first as BooleanRef
                val manager = second as ConnectivityManager
                val callback = third as ConnectivityManager.NetworkCallback
                // Unregistering is skipped when the flag is false; this branch only reads the flag
                // and never changes it.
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
                // The UUID's string form is the work spec id used both for the lookup and for the
                // stored progress row.
                val workSpecId: String = uuid.toString()
                val tag: String = androidx.work.impl.utils.r_2.c
                Logger.get().debug(tag, "Updating progress for " + uuid + " (" + data + ")")
                val workDatabase: WorkDatabase = progressUpdater.a
                // The state check and the progress insert run in one transaction, so they are
                // committed or rolled back together.
                workDatabase.beginTransaction()
                try {
                    val workSpec: WorkSpec? = workDatabase.workSpecDao().getWorkSpec(workSpecId)
                    // No row for the id counts as an error: it is caught below, logged and
                    // rethrown, and the transaction ends without being marked successful.
                    if (workSpec == null) {
                        throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    }
                    // Progress is stored only while the spec is RUNNING; in any other state the
                    // data is dropped with a warning and the transaction still commits.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        val workProgress = WorkProgress(workSpecId, data)
                        workDatabase.workProgressDao().insert(workProgress)
                    } else {
                        Logger.get().warning(tag, "Ignoring setProgressAsync(...). WorkSpec (${workSpecId}) is not in a RUNNING state.")
                    }
                    // setTransactionSuccessful() is reached only when nothing above threw.
                    workDatabase.setTransactionSuccessful()
                } catch (exception: Throwable) {
                    Logger.get().error(
                        tag,
                        "Error updating Worker progress",
                        exception
                    )
                    // Rethrown after logging so the caller still sees the failure. endTransaction()
                    // runs in the finally on every path.
                    throw exception
                } finally {
                    workDatabase.endTransaction()
                }
                // This kind returns null, while kinds 0 and 2 return Unit.
                null
            }
            2 -> {
                val offerProvider = first as OfferProvider
                val offer = second as Offer
                // The operand must be a LimitedTimeOfferBannerView, but it is used only through
                // the plain View API.
                val view: View = third as LimitedTimeOfferBannerView
                val sharedValue = DigitalWorldClockApplicationFree.sharedValue
                // The dismissal event goes to the provider before the view's visibility is
                // changed.
                offerProvider.handleEvent(OfferDismissed(offer))
                view.setVisibility(8)
                done
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here: first and second go to the field in
                // that order under an unchecked cast, and the call's result becomes invoke's
                // result.
                @Suppress("UNCHECKED_CAST")
                val field = third as AssignableField<Any?, Any?>
                field.trySetWithoutReassigning(first, second)
            }
        }
    }
}
