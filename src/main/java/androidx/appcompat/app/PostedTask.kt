package androidx.appcompat.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.widget.ImageView
import net.garvotec.android.commons.preferences.ColorPreference

/**
 * Merged Runnable: [kind] selects the case.
 *
 * Kind 27 draws a color preference's swatch, a filled circle with a thin outline, at the size the
 * image view has once laid out.
 */
class PostedTask(private val kind: Int, private val target: Any?, private val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            27 -> {
                val imageView = target as ImageView
                val preference = payload as ColorPreference
                val size = minOf(imageView.width, imageView.height)
                if (size <= 0) {
                    return
                }
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                val radius = size / 2f - preference.strokePaint.strokeWidth
                val fill = Paint(Paint.ANTI_ALIAS_FLAG).also { it.color = preference.color }
                canvas.drawCircle(size / 2f, size / 2f, radius, fill)
                canvas.drawCircle(size / 2f, size / 2f, radius, preference.strokePaint)
                imageView.setImageBitmap(bitmap)
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
