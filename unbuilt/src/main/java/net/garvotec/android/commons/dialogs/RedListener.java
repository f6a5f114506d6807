/*
 * Red slider handler: it swaps only the red channel of selectedColor, keeping green and blue and
 * taking alpha from the activity's alpha field; bindLabel makes the given label the activity's red
 * label.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

public final class RedListener implements ColorPickerActivity.SliderListener {
    public final ColorPickerActivity activity;

    public RedListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        ColorPickerActivity colorPickerActivity = activity;
        colorPickerActivity.selectedColor = Color.argb(colorPickerActivity.alpha, value, Color.green(colorPickerActivity.selectedColor), Color.blue(colorPickerActivity.selectedColor));
    }

    @Override
    public final void bindLabel(TextView textView) {
        activity.redValue = textView;
    }
}
