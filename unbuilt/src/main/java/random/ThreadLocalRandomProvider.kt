package random

import net.jalvovia.internal.ThreadLocalHolder
import java.util.Random

/**
 * Provides an implementation of randomizer that is using a thread local instance.
 */
class ThreadLocalRandomProvider : RandomProvider() {

    @JvmField
    val randoms = ThreadLocalHolder(2)

    /**
     * The cast throws ClassCastException if the holder yields anything but a Random.
     */
    override fun getRandom(): Random {
        return randoms.get() as Random
    }
}
