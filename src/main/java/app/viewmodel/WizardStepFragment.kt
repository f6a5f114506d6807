/*
 * Base for wizard step fragments, created with content layout id 0 so no layout is inflated
 * automatically.
 */
package app.viewmodel

import androidx.fragment.app.Fragment

abstract class WizardStepFragment : Fragment(0)
