package helpers

import android.view.View

/** Shows or hides a view; a hidden view takes no space. */
object ViewVisibility {
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
