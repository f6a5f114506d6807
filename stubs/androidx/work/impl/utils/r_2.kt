// Stand-in for a renamed WorkManager internal (the worker progress updater: its database and log tag)
// that an unreached branch of the app's merged androidx.work.impl.constraints.ThreeOperandAction names.
package androidx.work.impl.utils

import androidx.work.Logger
import androidx.work.impl.WorkDatabase

class r_2(@JvmField val a: WorkDatabase) {
    companion object {
        @JvmField
        val c: String = Logger.tagWithPrefix("WorkProgressUpdater")
    }
}
