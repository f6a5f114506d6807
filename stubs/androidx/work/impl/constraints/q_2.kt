// Stand-in for a renamed WorkManager internal (the network-constraint controller's log tag) that an
// unreached branch of the app's merged androidx.work.impl.constraints.ThreeOperandAction names.
package androidx.work.impl.constraints

import androidx.work.Logger

object q_2 {
    @JvmField
    val a: String = Logger.tagWithPrefix("NetworkRequestConstraintController")
}
