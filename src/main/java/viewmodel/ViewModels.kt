package viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.compat2.CompatUtils

/**
 * The activity's view model of this class, made by [factory] the first time (it then survives
 * configuration changes).
 */
inline fun <reified VM : ViewModel> FragmentActivity.getViewModel(noinline factory: () -> VM): VM =
    CompatUtils.getViewModelForClass(this, VM::class.java, factory) as VM
