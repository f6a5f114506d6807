package util

import androidx.core.util.Pools.SimplePool

/** [SimplePool] whose acquire and release are guarded by a lock. */
class SynchronizedPool<T : Any>(capacity: Int) : SimplePool<T>(capacity) {

    /**
     * One lock guards both acquire and release so their updates to the pool never interleave.
     */
    @JvmField
    val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
