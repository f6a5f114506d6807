package androidx.lifecycle

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The live data the subscription screen's view model hands its errors through; its creator gives a
 * kind that nothing reads, [pending] is the flag that OneArgumentAction's else arm clears when it hands a value on.
 */
class SingleEventLiveData<T>(@Suppress("UNUSED_PARAMETER") kind: Int) : MutableLiveData<T>() {
    @JvmField val pending = AtomicBoolean(false)
}
