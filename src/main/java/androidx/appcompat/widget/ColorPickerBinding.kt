package androidx.appcompat.widget

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

/**
 * View binding, [kind] 4: the colour picker (view_color_picker): its root, the cancel, OK and
 * transparent buttons, the colour preview and the preview's container.
 */
class ColorPickerBinding(
    @JvmField val b: View,
    @JvmField val c: Button,
    @JvmField val d: Button,
    @JvmField val e: Button,
    @JvmField val f: TextView,
    @JvmField val g: FrameLayout,
    @JvmField val kind: Int
)
