package listeners

import android.view.View

/**
 * Click listener whose action is selected by [kind]. 0: runs the permission request [requestPermission].
 */
class PermissionClickListener(@JvmField val kind: Int, @JvmField val requestPermission: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> requestPermission()
            else -> throw IllegalArgumentException("Unknown click action $kind")
        }
    }
}
