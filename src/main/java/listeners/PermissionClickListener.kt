package listeners

import android.view.View

/**
 * Click listener whose action is selected by [a]. 0: runs the permission request [b].
 */
class PermissionClickListener(@JvmField val a: Int, @JvmField val b: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (a) {
            0 -> b()
            else -> throw IllegalArgumentException("Unknown click action $a")
        }
    }
}
