/*
 * Alpha slider handler bound to the activity's alphaRgbValue label: each new value is stored as
 * the activity's alpha, and selectedColor is rebuilt with that alpha and its old red, green and
 * blue.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

public final class AlphaListener implements ColorPickerActivity.SliderListener {
    public final ColorPickerActivity activity;

    public AlphaListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        ColorPickerActivity colorPickerActivity = activity;
        colorPickerActivity.alpha = value;
        int i = colorPickerActivity.selectedColor;
        int val
                = Color.argb(value, Color.red(i), Color.green(i), Color.blue(i));
        // The rebuilt color is both stored and handed to updateColor.
        colorPickerActivity.selectedColor = val;
        colorPickerActivity.updateColor(val);
    }

    @Override
    public final void bindLabel(TextView textView) {
        activity.alphaRgbValue = textView;
    }
}
