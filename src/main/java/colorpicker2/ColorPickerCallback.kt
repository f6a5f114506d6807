package colorpicker2

import android.graphics.Color

/**
 * A value the user set in the picker, chosen by [index]: 0 a colour of the colour table, 1 and 2
 * the alpha bars, 3 blue, 4 red, 5 green, 6 hue (0..360), 7 saturation and 8 value (0..255).
 */
class ColorPickerCallback(private val view: ColorPickerView, private val index: Int) : (Int) -> Unit {

    override fun invoke(value: Int) {
        val model = view.colorModel
        val color = Color.HSVToColor(model.alpha, model.hsv)
        when (index) {
            0 -> model.setColor(value)
            1, 2 -> model.changeAlpha(value)
            3 -> model.setColor(Color.argb(model.alpha, Color.red(color), Color.green(color), value))
            4 -> model.setColor(Color.argb(model.alpha, value, Color.green(color), Color.blue(color)))
            5 -> model.setColor(Color.argb(model.alpha, Color.red(color), value, Color.blue(color)))
            6 -> model.setHsv(0, value.toFloat())
            7 -> model.setHsv(1, value / 255f)
            else -> model.setHsv(2, value / 255f)
        }
    }
}
