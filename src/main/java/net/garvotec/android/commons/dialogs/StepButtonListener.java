/*
 * Moves a SeekBar by one step per click: direction 0 adds one to its progress and any other
 * direction subtracts one, and each move stops at the bar's bounds so progress stays between 0 and
 * its max.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.SeekBar;

public final class StepButtonListener implements View.OnClickListener {
    public final int direction;
    public final SeekBar seekBar;

    public StepButtonListener(SeekBar seekBar, int direction) {
        this.direction = direction;
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        switch (this.direction) {
            case 0: {
                SeekBar seekBar = this.seekBar;
                int progress = seekBar.getProgress();
                int max = seekBar.getMax();
                // Already at the top, e.g. progress 10 with max 10, the click does nothing.
                if (progress >= max) {
                    return;
                }
                seekBar.setProgress(progress + 1);
                return;
            }
            default: {
                SeekBar seekBar = this.seekBar;
                int progress = seekBar.getProgress();
                if (progress <= 0) {
                    return;
                }
                seekBar.setProgress(progress - 1);
                return;
            }
        }
    }
}
