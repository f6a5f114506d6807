/*
 * Connects one SeekBar to one color channel: a progress change goes to that channel's
 * SliderListener when the activity's updating flag allows, then the hex text and previews are
 * redrawn from selectedColor and the label shows the value through the formatter.
 */
package net.garvotec.android.commons.dialogs;

import android.widget.SeekBar;
import android.widget.TextView;

public final class ColorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ColorPickerActivity activity;
    public final ColorPickerActivity.SliderListener channelListener;
    public final TextView label;
    public final ColorPickerActivity.ColorFormatter formatter;

    public ColorSeekBarListener(ColorPickerActivity activity, ColorPickerActivity.SliderListener slider, TextView label, ColorPickerActivity.ColorFormatter formatter) {
        this.activity = activity;
        this.channelListener = slider;
        this.label = label;
        this.formatter = formatter;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ColorPickerActivity colorPickerActivity = activity;
        // While updating is false, as during TabChangeListener's sync, bar moves only refresh the
        // display and leave selectedColor alone, so setting one bar cannot rewrite the color
        // before the others are set.
        if (colorPickerActivity.updating) {
            channelListener.onValueChanged(progress);
        }
        colorPickerActivity.updateHexAndPreviews(colorPickerActivity.selectedColor);
        String text = formatter.format(progress);
        label.setText(text);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
