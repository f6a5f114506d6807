package androidx.work.impl.constraints

import android.net.ConnectivityManager

import androidx.lifecycle.w0_2
import androidx.work.impl.model.v_2

import channels.OverflowPolicy

import contexts.EmptyContext

import flows.CallbackBackedFlow

import workapi.WorkConstraints

/**
 * Constraint controller for work whose constraints include a network request.
 */
class h_2(@JvmField val connectivityManager: ConnectivityManager) : androidx.work.impl.constraints.controllers.d_2 {

    override fun a(constraints: WorkConstraints): CallbackBackedFlow {
        // Each call builds a new flow over this controller and the given constraints.
        return CallbackBackedFlow(w0_2(constraints, this, null, 2), EmptyContext.instance, -2, OverflowPolicy.SUSPEND)
    }

    /**
     * Matched specs throw instead of answering; every other spec is reported as not constrained.
     */
    override fun b(workSpec: v_2): Boolean {
        if (c(workSpec)) {
            // isCurrentlyConstrained() must never be called on NetworkRequestConstraintController.
            // isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't
            // supported.
            throw IllegalStateException(
                "isCurrentlyConstrained() must never be called on" +
                    "NetworkRequestConstraintController. isCurrentlyConstrained() is called only " +
                    "on older platforms where NetworkRequest isn't supported"
            )
        }

        return false
    }

    override fun c(workSpec: v_2): Boolean {
        // A spec matches only when j.a() is non-null, and b() throws for exactly those specs.
        return workSpec.j.a() != null
    }
}
