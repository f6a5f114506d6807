package colorpicker2

import android.graphics.Color

/**
 * The colour of the picker as alpha and HSV; every change goes to [updater], which brings the
 * picker's views in line.
 */
class ColorModel {
    var alpha: Int = 255
    val hsv = FloatArray(3)
    var updater: ((ColorModel) -> Unit)? = null

    fun setColor(color: Int) {
        alpha = Color.alpha(color)
        Color.colorToHSV(color, hsv)
        updater?.invoke(this)
    }

    /** Sets one HSV component (0 hue, 1 saturation, 2 value), keeping the others. */
    fun setHsv(index: Int, component: Float) {
        hsv[index] = component
        updater?.invoke(this)
    }

    fun changeAlpha(alpha: Int) {
        this.alpha = alpha
        updater?.invoke(this)
    }
}
