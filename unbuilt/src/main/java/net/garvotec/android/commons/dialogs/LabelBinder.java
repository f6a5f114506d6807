/*
 * A ViewAction that puts fixed text into a TextView and colors the text by the brightness of a
 * given color.
 */
package net.garvotec.android.commons.dialogs;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public final class LabelBinder implements ColorPickerActivity.ViewAction {
    public final String text;
    public final int color;

    public LabelBinder(ColorPickerActivity activity, String text, int color) {
        this.text = text;
        this.color = color;
    }

    @Override
    public final void apply(View view) {
        TextView textView = (TextView) view;
        textView.setText(text);
        // Black text when the color's HSV value exceeds 0.5, white otherwise; exactly 0.5 gives
        // white.
        textView.setTextColor(ColorPickerActivity.toHsv(color)[2] > 0.5d ? Color.BLACK : Color.WHITE);
    }
}
