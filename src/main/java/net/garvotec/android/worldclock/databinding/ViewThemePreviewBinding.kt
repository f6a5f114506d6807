/*
 * Binds the theme preview layout's four child views from an inflated root, keeping two of them as
 * plain View.
 */
package net.garvotec.android.worldclock.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import net.garvotec.android.worldclock.R

/**
 * View binding of layout view_theme_preview.
 */
class ViewThemePreviewBinding private constructor(
    val root: View,
    val backgroundFrame: FrameLayout,
    val proOnlyIcon: View,
    val vtpColorAcceptPreview: View,
    val vtpThemeName: TextView,
) {
    /**
     * Each lookup throws NullPointerException naming the missing id, so bind either returns a
     * complete binding or none.
     */
    companion object {
        @JvmStatic
        fun bind(root: View): ViewThemePreviewBinding = ViewThemePreviewBinding(
            root,
            root.findViewById(R.id.backgroundFrame) ?: throw NullPointerException("Missing required view with ID: backgroundFrame"),
            root.findViewById(R.id.proOnlyIcon) ?: throw NullPointerException("Missing required view with ID: proOnlyIcon"),
            root.findViewById(R.id.vtpColorAcceptPreview) ?: throw NullPointerException("Missing required view with ID: vtpColorAcceptPreview"),
            root.findViewById(R.id.vtpThemeName) ?: throw NullPointerException("Missing required view with ID: vtpThemeName"),
        )
    }
}
