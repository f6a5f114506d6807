/*
 * Gives typed access to the time zone selection dialog's list and its progress bar, both looked up
 * once from an inflated root view.
 */
package net.garvotec.android.worldclock.databinding

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import net.garvotec.android.worldclock.R

/**
 * View binding of layout dialog_timezone_selection.
 */
class DialogTimezoneSelectionBinding private constructor(
    val root: View,
    val dialogTimezoneSelectionTimezones: RecyclerView,
    val dialogTimezoneSelectionProgress: ProgressBar,
) {
    /**
     * Both lookups must succeed, and the first missing id throws NullPointerException naming it. A
     * renamed id in the layout therefore shows up at bind time rather than as a later null.
     */
    companion object {
        @JvmStatic
        fun bind(root: View): DialogTimezoneSelectionBinding = DialogTimezoneSelectionBinding(
            root,
            root.findViewById(R.id.dialogTimezoneSelectionTimezones)
                ?: throw NullPointerException("Missing required view with ID: dialogTimezoneSelectionTimezones"),
            root.findViewById(R.id.dialogTimezoneSelectionProgress)
                ?: throw NullPointerException("Missing required view with ID: dialogTimezoneSelectionProgress"),
        )
    }
}
