/*
 * Hue slider handler: it turns selectedColor into HSV, replaces only the hue with the value scaled
 * from 0–255 to degrees (128 gives about 180.7), and rebuilds the color with the activity's alpha
 * field.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

public final class HueListener implements ColorPickerActivity.SliderListener {
    public final ColorPickerActivity activity;

    public HueListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        ColorPickerActivity colorPickerActivity = activity;
        float[] hsv = ColorPickerActivity.toHsv(colorPickerActivity.selectedColor);
        hsv[0] = (value * 360.0f) / 255.0f;
        colorPickerActivity.selectedColor = Color.HSVToColor(colorPickerActivity.alpha, hsv);
    }

    @Override
    public final void bindLabel(TextView textView) {
        activity.hueValue = textView;
    }
}
