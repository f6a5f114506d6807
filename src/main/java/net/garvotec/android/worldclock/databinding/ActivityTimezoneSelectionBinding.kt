/*
 * Inflates layout activity_timezone_selection and checks that its list, message and loading views
 * exist. If one is missing, inflate throws a NullPointerException that names its id instead of
 * keeping a null. The class is open and its constructor protected, so only inflate or a subclass
 * can build one.
 */
package net.garvotec.android.worldclock.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import net.garvotec.android.commons.uilib.view.FullScreenMessageView
import net.garvotec.android.worldclock.R

/**
 * View binding of layout activity_timezone_selection.
 */
open class ActivityTimezoneSelectionBinding protected constructor(
    val root: View,
    val recyclerView: RecyclerView,
    val messageView: FullScreenMessageView,
    val loadingView: FrameLayout,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTimezoneSelectionBinding {
            // No parent is given, so the root comes back detached for the caller to attach.
            val root = inflater.inflate(R.layout.activity_timezone_selection, null, false)
            return ActivityTimezoneSelectionBinding(
                root,
                root.findViewById(R.id.recyclerView) ?: throw NullPointerException("Missing required view with ID: recyclerView"),
                root.findViewById(R.id.messageView) ?: throw NullPointerException("Missing required view with ID: messageView"),
                root.findViewById(R.id.loadingView) ?: throw NullPointerException("Missing required view with ID: loadingView"),
            )
        }
    }
}
