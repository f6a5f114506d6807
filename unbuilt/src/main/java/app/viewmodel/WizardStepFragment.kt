package app.viewmodel

import androidx.fragment.app.d0_2

/**
 * Passes 0 to the base class constructor.
 */
abstract class WizardStepFragment : d0_2(0)
