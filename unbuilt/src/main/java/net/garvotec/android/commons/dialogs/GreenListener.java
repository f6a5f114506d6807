/*
 * Green slider handler: it swaps only the green channel of selectedColor, keeping red and blue and
 * taking alpha from the activity's alpha field; bindLabel makes the given label the activity's
 * green label.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

public final class GreenListener implements ColorPickerActivity.SliderListener {
    public final ColorPickerActivity activity;

    public GreenListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        ColorPickerActivity colorPickerActivity = activity;
        colorPickerActivity.selectedColor = Color.argb(colorPickerActivity.alpha, Color.red(colorPickerActivity.selectedColor), value, Color.blue(colorPickerActivity.selectedColor));
    }

    @Override
    public final void bindLabel(TextView textView) {
        activity.greenValue = textView;
    }
}
