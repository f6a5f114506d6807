package colorpicker2

import android.graphics.Color
import android.view.View

/** The picker's buttons, chosen by [kind]: 0 cancel, 1 OK (the picked colour), 2 transparent. */
class ColorButtonListener(private val view: ColorPickerView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> view.onCancelledCallback?.invoke()
            1 -> view.onColorSelectedCallback?.invoke(view.color)
            else -> view.onColorSelectedCallback?.invoke(Color.TRANSPARENT)
        }
    }
}
