/*
 * Alpha slider handler bound to the activity's alphaHsvValue label, working like the one bound to
 * the RGB alpha label: it saves the value as alpha, keeps the color's red, green and blue, and
 * passes the rebuilt color to updateColor.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TextView;

public final class AlphaTextListener implements ColorPickerActivity.SliderListener {
    public final ColorPickerActivity activity;

    public AlphaTextListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        ColorPickerActivity colorPickerActivity = activity;
        colorPickerActivity.alpha = value;
        int i = colorPickerActivity.selectedColor;
        int val
                = Color.argb(value, Color.red(i), Color.green(i), Color.blue(i));
        colorPickerActivity.selectedColor = val;
        colorPickerActivity.updateColor(val);
    }

    @Override
    public final void bindLabel(TextView textView) {
        activity.alphaHsvValue = textView;
    }
}
