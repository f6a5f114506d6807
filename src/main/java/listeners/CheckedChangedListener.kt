package listeners

/**
 * Told by a checkable child view that it was checked, with the child's view id.
 */
interface CheckedChangedListener {
    fun onCheckedChanged(checkableViewId: Int)
}
