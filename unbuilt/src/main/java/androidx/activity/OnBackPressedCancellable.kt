/*
 * Undoes a callback's registration with its dispatcher. cancel removes the callback, cancels it if
 * its back gesture is in progress, detaches itself from the callback, then fires and clears the
 * callback's enabled-change hook.
 */
package androidx.activity

import app.function.Function0

class OnBackPressedCancellable(@JvmField val dispatcher: OnBackPressedDispatcher, @JvmField val onBackPressedCallback: OnBackPressedCallback) : Cancellable {
    override fun cancel() {
        dispatcher.onBackPressedCallbacks.remove(onBackPressedCallback)
        if (dispatcher.inProgressCallback == onBackPressedCallback) {
            onBackPressedCallback.handleOnBackCancelled()
            dispatcher.inProgressCallback = null
        }
        onBackPressedCallback.cancellables.remove(this)
        val enabledChangedCallback = onBackPressedCallback.enabledChangedCallback as Function0<*>?
        enabledChangedCallback?.invoke()
        onBackPressedCallback.enabledChangedCallback = null
    }
}
