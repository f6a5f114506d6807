package viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The activity's view model of this class, made by [factory] the first time (it then survives
 * configuration changes).
 */
inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(noinline factory: () -> VM): VM =
    ViewModelProvider(this, object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(factory())!!
    }).get(VM::class.java)

/**
 * Hands each value of the live data to [onChanged] while [owner] is active.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, onChanged: (T) -> Unit) {
    observe(owner) { onChanged(it) }
}
