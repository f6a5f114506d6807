package androidx.lifecycle

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The live data the subscription screen's view model hands its errors through; [kind] is the
 * value its creator gives, [m] the pending flag that g_2's else arm clears when it hands a value on.
 */
class l0_2<T>(@JvmField val kind: Int) : MutableLiveData<T>() {
    @JvmField val m = AtomicBoolean(false)
}
