package colorpicker

import android.view.View
import net.garvotec.android.commons.colors.views.EnhancedSeekBarView

/** The minus (0) and plus (1) buttons of a seek bar: one step down or up, within its range. */
class SeekBarButtonListener(private val view: EnhancedSeekBarView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val step = if (kind == 0) -1 else 1
        val progress = (view.progress + step).coerceIn(0, view.maxValue)
        view.progress = progress
        view.onProgressChangedCallback?.invoke(progress)
    }
}
