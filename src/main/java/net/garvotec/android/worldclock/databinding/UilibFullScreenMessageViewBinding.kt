package net.garvotec.android.worldclock.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import net.garvotec.android.worldclock.R

/**
 * View binding of layout uilib_full_screen_message_view.
 */
class UilibFullScreenMessageViewBinding private constructor(
    val root: View,
    val fullScreenMessageViewActionButton: Button,
    val fullScreenMessageViewImage: ImageView,
    val fullScreenMessageViewTitle: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(root: View): UilibFullScreenMessageViewBinding = UilibFullScreenMessageViewBinding(
            root,
            root.findViewById(R.id.fullScreenMessageViewActionButton)
                ?: throw NullPointerException("Missing required view with ID: fullScreenMessageViewActionButton"),
            root.findViewById(R.id.fullScreenMessageViewImage)
                ?: throw NullPointerException("Missing required view with ID: fullScreenMessageViewImage"),
            root.findViewById(R.id.fullScreenMessageViewTitle)
                ?: throw NullPointerException("Missing required view with ID: fullScreenMessageViewTitle"),
        )
    }
}
