package net.garvotec.android.commons.binding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that fails as soon as its owner is created.
 */
internal class FragmentViewBindingDelegateObserver : DefaultLifecycleObserver {

    /**
     * Every owner reaching its created state with this observer attached gets a
     * NullPointerException.
     */
    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
