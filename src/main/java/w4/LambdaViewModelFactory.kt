package w4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The view-model factory that `app.compat2.CompatUtils.getViewModelForClass` hands to its provider:
 * every model it is asked for is the one [factory] makes.
 */
class LambdaViewModelFactory(private val factory: Function0<*>?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(factory!!.invoke())!!
}
