/*
 * Declares one callback that implementers receive with a work spec and a state.
 */
package androidx.work.impl.constraints

import androidx.work.impl.model.v_2

interface j_2 {

    fun e(workSpec: v_2, state: d_2)
}
