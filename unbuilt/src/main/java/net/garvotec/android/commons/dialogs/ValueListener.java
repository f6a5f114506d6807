/*
 * Value slider handler: it turns selectedColor into HSV, replaces only the value component with
 * the slider value over 255 (255 gives 1.0), and rebuilds the color with the activity's alpha; its
 * label is the activity's lightnessValue.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

public final class ValueListener implements ColorPickerActivity.SliderListener {
    public final ColorPickerActivity activity;

    public ValueListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        ColorPickerActivity colorPickerActivity = activity;
        float[] hsv = ColorPickerActivity.toHsv(colorPickerActivity.selectedColor);
        hsv[2] = value / 255.0f;
        colorPickerActivity.selectedColor = Color.HSVToColor(colorPickerActivity.alpha, hsv);
    }

    @Override
    public final void bindLabel(TextView textView) {
        activity.lightnessValue = textView;
    }
}
