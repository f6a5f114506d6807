/*
 * Click handler for one fixed preset color: each click passes that color to the activity's
 * updateColor and then calls returnResult, so the result step runs after the preset has been
 * applied.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;

public final class PresetClickListener implements View.OnClickListener {
    public final ColorPickerActivity activity;
    public final int color;

    public PresetClickListener(ColorPickerActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        int color = this.color;
        ColorPickerActivity colorPickerActivity = activity;
        colorPickerActivity.updateColor(color);
        colorPickerActivity.returnResult();
    }
}
