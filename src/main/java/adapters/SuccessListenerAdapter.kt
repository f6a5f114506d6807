package adapters

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's result to [callback]; [callSite] names the call site.
 */
class SuccessListenerAdapter<T>(@JvmField val callback: (T) -> Unit, @JvmField val callSite: Int) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        callback(result)
    }
}
