/*
 * Collects the five child views of an enhanced seek bar from an inflated root for direct access.
 */
package seekbar

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import net.garvotec.android.worldclock.R

/** The views of an enhanced seek bar (view_enhanced_seek_bar). */
class SeekBarViews(
    val label: TextView,
    val seekBar: SeekBar,
    val value: TextView,
    val buttonMinus: View,
    val buttonPlus: View
) {
    /**
     * Unlike the generated bindings above, this has no explicit missing-id check with a named
     * message.
     */
    companion object {
        fun bind(root: View): SeekBarViews = SeekBarViews(
            root.findViewById(R.id.seekBarLabel),
            root.findViewById(R.id.seekBar),
            root.findViewById(R.id.seekBarValue),
            root.findViewById(R.id.seekBarButtonMinus),
            root.findViewById(R.id.seekBarButtonPlus)
        )
    }
}
