/*
 * Creates content views by inflating the stored layout id with the activity's LayoutInflater.
 */
package ui.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.ContentViewCreator
import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity

data class LayoutFactory(val layoutId: Int) : ContentViewCreator() {
    override fun createView(activity: Any, root: Any?): View {
        // Throws ClassCastException unless activity is an EdgeToEdgeSupportingThemeActivity; root
        // only supplies layout params, since attachToRoot is false.
        return LayoutInflater.from(activity as EdgeToEdgeSupportingThemeActivity).inflate(layoutId, root as ViewGroup?, false)
    }

    override fun toString(): String {
        return "Layout(layoutId=$layoutId)"
    }
}
