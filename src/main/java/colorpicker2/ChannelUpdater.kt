/*
 * Mirrors one channel of a ColorModel onto a seek bar, picked by index: alpha, a component of the
 * composed ARGB color, whole hue degrees, or saturation and value scaled to 0–255.
 */
package colorpicker2

import android.graphics.Color
import net.garvotec.android.commons.colors.views.EnhancedSeekBarView

internal class ChannelUpdater(
    private val seekBar: EnhancedSeekBarView,
    private val channel: Int,
) : (ColorModel) -> Unit {

    override fun invoke(t: ColorModel) {
        when (channel) {
            0, 1 -> seekBar.progress = t.alpha
            2 -> seekBar.progress = Color.blue(Color.HSVToColor(t.alpha, t.hsv))
            3 -> seekBar.progress = Color.red(Color.HSVToColor(t.alpha, t.hsv))
            4 -> seekBar.progress = Color.green(Color.HSVToColor(t.alpha, t.hsv))
            5 -> seekBar.progress = t.hsv[0].toInt()
            // Truncates, so saturation 0.5 gives 127.
            6 -> seekBar.progress = (t.hsv[1] * 255).toInt()
            else -> seekBar.progress = (t.hsv[2] * 255).toInt()
        }
    }
}
