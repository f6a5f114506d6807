package app.dialog

import androidx.fragment.app.d0_2

open class BaseDialogFragment() : d0_2() {
    /**
     * The Int argument is ignored; this behaves like the no-arg constructor.
     */
    constructor(i: Int) : this()
}
