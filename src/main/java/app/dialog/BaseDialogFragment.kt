/*
 * Open Fragment base; its Int constructor discards the argument.
 */
package app.dialog

import androidx.fragment.app.Fragment

open class BaseDialogFragment() : Fragment() {
    constructor(i: Int) : this()
}
