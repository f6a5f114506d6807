/*
 * Refreshes every view that shows the model's color: the channel updaters first, in array order,
 * then the preview, hex field and palette selection, all from one composed ARGB value.
 */
package colorpicker2

import android.graphics.Color
import android.widget.TextView
import net.garvotec.android.commons.colors.views.ColorTableView

internal class ColorUpdater(
    private val updaters: Array<(ColorModel) -> Unit>,
    private val colorPickerView: ColorPickerView,
    private val hexValue: TextView,
    private val colorTable: ColorTableView
) : (ColorModel) -> Unit {

    override fun invoke(model: ColorModel) {
        for (updater in updaters) {
            updater(model)
        }

        val c = Color.HSVToColor(model.alpha, model.hsv)
        // %08X keeps all four bytes, so opaque red gives #FFFF0000.
        val hexColor = "#" + String.format("%08X", c)

        colorPickerView.binding.colorPreview.apply {
            setBackgroundColor(c)
            text = hexColor

            val hsv = FloatArray(3)
            Color.colorToHSV(c, hsv)
            // A value below 0.97 gives white text, so pure red, with value 1.0, gets black text.
            setTextColor(if (hsv[2] < 0.97F) Color.WHITE else Color.BLACK)
        }

        hexValue.text = hexColor
        colorTable.selectedColor = c
    }
}
