package colorpicker

import android.view.View
import net.garvotec.android.commons.colors.views.ColorTableView

/** A colour button of the colour table: the colour becomes the selected one. */
class ColorButtonListener(private val table: ColorTableView, private val color: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        table.selectedColor = color
        table.onColorSelectedCallback?.invoke(color)
    }
}
