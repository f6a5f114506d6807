/*
 * Blue slider handler: it swaps only the blue channel of selectedColor, keeping red and green and
 * taking alpha from the activity's alpha field rather than from the color. It calls no update
 * itself; ColorSeekBarListener redraws hex and previews after it runs.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

public final class BlueListener implements ColorPickerActivity.SliderListener {
    public final ColorPickerActivity activity;

    public BlueListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        ColorPickerActivity colorPickerActivity = activity;
        colorPickerActivity.selectedColor = Color.argb(colorPickerActivity.alpha, Color.red(colorPickerActivity.selectedColor), Color.green(colorPickerActivity.selectedColor), value);
    }

    @Override
    public final void bindLabel(TextView textView) {
        activity.blueValue = textView;
    }
}
