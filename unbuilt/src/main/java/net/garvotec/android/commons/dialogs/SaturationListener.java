/*
 * Saturation slider handler: it turns selectedColor into HSV, replaces only the saturation with
 * the value over 255 (128 gives about 0.502), and rebuilds the color with the activity's alpha
 * field.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

public final class SaturationListener implements ColorPickerActivity.SliderListener {
    public final ColorPickerActivity activity;

    public SaturationListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        ColorPickerActivity colorPickerActivity = activity;
        float[] hsv = ColorPickerActivity.toHsv(colorPickerActivity.selectedColor);
        hsv[1] = value / 255.0f;
        colorPickerActivity.selectedColor = Color.HSVToColor(colorPickerActivity.alpha, hsv);
    }

    @Override
    public final void bindLabel(TextView textView) {
        activity.saturationValue = textView;
    }
}
