package net.garvotec.android.commons.binding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import viewbinding.ViewBindingReleaser

/**
 * Only onDestroy is overridden; all other lifecycle callbacks stay no-ops.
 */
class FragmentViewBindingDelegateOnCreateObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        // Releases the binding once the owner is destroyed.
        ViewBindingReleaser.release(null, null)
    }
}
