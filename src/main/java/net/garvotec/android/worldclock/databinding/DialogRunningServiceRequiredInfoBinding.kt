/*
 * Wraps an already inflated dialog view and exposes its one required text view as a typed
 * property.
 */
package net.garvotec.android.worldclock.databinding

import android.view.View
import android.widget.TextView
import net.garvotec.android.worldclock.R

/**
 * View binding of layout dialog_running_service_required_info.
 */
class DialogRunningServiceRequiredInfoBinding private constructor(val root: View, val text: TextView) {
    /**
     * bind looks the view up once; a layout without R.id.text throws NullPointerException instead
     * of returning a binding with a null field.
     */
    companion object {
        @JvmStatic
        fun bind(root: View): DialogRunningServiceRequiredInfoBinding = DialogRunningServiceRequiredInfoBinding(
            root,
            root.findViewById(R.id.text) ?: throw NullPointerException("Missing required view with ID: text"),
        )
    }
}
