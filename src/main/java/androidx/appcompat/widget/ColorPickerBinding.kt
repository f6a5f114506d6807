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
    @JvmField val root: View,
    @JvmField val cancelButton: Button,
    @JvmField val okButton: Button,
    @JvmField val transparentButton: Button,
    @JvmField val colorPreview: TextView,
    @JvmField val previewContainer: FrameLayout,
    @JvmField val kind: Int
)
