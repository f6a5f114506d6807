package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Window insets listener whose handling is selected by [kind]. 9: pads the edge-to-edge container by
 * the system bars, so the toolbar and the content stay clear of them.
 */
class InsetsListener(@JvmField val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            9 -> {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                return WindowInsetsCompat.CONSUMED
            }
            else -> throw IllegalArgumentException("Unknown insets handling $kind")
        }
    }
}
