/*
 * Brings the newly shown tab's controls in line with selectedColor: for "hsv" it sets the hue,
 * saturation, lightness and alpha views, for "rgb" the red, green, blue and alpha bars and labels,
 * and any other id only gets the hex and preview refresh. The updating flag is off for the whole
 * sync and back on at the end.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.widget.TabHost;

public final class TabChangeListener implements TabHost.OnTabChangeListener {
    public final ColorPickerActivity activity;

    public TabChangeListener(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabChanged(String tabId) {
        ColorPickerActivity colorPickerActivity = activity;
        // Cleared before any setProgress call so ColorSeekBarListener skips the channel handlers;
        // otherwise the first bar set would rebuild selectedColor before the later bars read it.
        colorPickerActivity.updating = false;
        if (tabId.equals("hsv")) {
            float[] hsv = ColorPickerActivity.toHsv(colorPickerActivity.selectedColor);
            colorPickerActivity.updateHueViews(hsv);
            colorPickerActivity.updateSaturationViews(hsv);
            colorPickerActivity.updateLightnessViews(hsv);
            int alpha = colorPickerActivity.alpha;
            colorPickerActivity.alphaHsvBar.setProgress(alpha);
            colorPickerActivity.alphaHsvValue.setText(colorPickerActivity.alphaListener.format(alpha));
        } else if (tabId.equals("rgb")) {
            int blue = Color.blue(colorPickerActivity.selectedColor);
            colorPickerActivity.blueBar.setProgress(blue);
            // RGB labels show the raw 0–255 channel number.
            colorPickerActivity.blueValue.setText(Integer.toString(blue));
            int red = Color.red(colorPickerActivity.selectedColor);
            colorPickerActivity.redBar.setProgress(red);
            colorPickerActivity.redValue.setText(Integer.toString(red));
            int green = Color.green(colorPickerActivity.selectedColor);
            colorPickerActivity.greenBar.setProgress(green);
            colorPickerActivity.greenValue.setText(Integer.toString(green));
            int alpha = colorPickerActivity.alpha;
            colorPickerActivity.alphaRgbBar.setProgress(alpha);
            colorPickerActivity.alphaRgbValue.setText(colorPickerActivity.alphaListener.format(alpha));
        }
        colorPickerActivity.updateHexAndPreviews(colorPickerActivity.selectedColor);
        colorPickerActivity.updating = true;
    }
}
