/*
 * Binds the tips info layout's two buttons from an inflated root view.
 */
package net.garvotec.android.worldclock.databinding

import android.view.View
import android.widget.Button
import net.garvotec.android.worldclock.R

/**
 * View binding of layout view_tips_info.
 */
class ViewTipsInfoBinding private constructor(val root: View, val btnDimiss: Button, val btnShow: Button) {
    /**
     * Both ids are required; the first one missing aborts binding with NullPointerException naming
     * it.
     */
    companion object {
        @JvmStatic
        fun bind(root: View): ViewTipsInfoBinding = ViewTipsInfoBinding(
            root,
            root.findViewById(R.id.btnDimiss) ?: throw NullPointerException("Missing required view with ID: btnDimiss"),
            root.findViewById(R.id.btnShow) ?: throw NullPointerException("Missing required view with ID: btnShow"),
        )
    }
}
