package colorpicker

import android.widget.SeekBar
import net.garvotec.android.commons.colors.views.EnhancedSeekBarView

/**
 * Shows the seek bar's value; a change the user made goes to the view's callback (changes the
 * picker makes itself do not, so they are not fed back).
 */
class SeekBarChangeListener(private val view: EnhancedSeekBarView) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        view.progress = progress
        if (fromUser) {
            view.onProgressChangedCallback?.invoke(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
