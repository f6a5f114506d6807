package adapters

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's result to [a]; [b] names the call site.
 */
class SuccessListenerAdapter<T>(@JvmField val a: (T) -> Unit, @JvmField val b: Int) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        a(result)
    }
}
