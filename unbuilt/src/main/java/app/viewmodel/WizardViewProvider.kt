/*
 * Supplies the wizard's root ConstraintLayout: kind 0 calls createPages on the activity and then
 * throws NullPointerException with message initialStep, while any other kind returns the root of
 * the value held by the activity's lazyDelegate.
 */
package app.viewmodel

import androidx.constraintlayout.widget.ConstraintLayout
import net.garvotec.android.commons.uilib.wizard.AbstractWizardActivity
import layout.ContainerLayoutBinding

class WizardViewProvider(private val activity: AbstractWizardActivity, private val kind: Int) : Function0<ConstraintLayout> {

    override fun invoke() = when (kind) {
        0 -> {
            activity.createPages()
            // no initial step is available at this point
            throw NullPointerException("initialStep")
        }
        else -> {
            (activity.lazyDelegate.value.root)
        }
    }
}
