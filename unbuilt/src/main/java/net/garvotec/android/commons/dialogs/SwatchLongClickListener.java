/*
 * Long-press handler for one swatch color: it passes the color to updateColor and switches the tab
 * host to its first tab, returning true so the long press counts as consumed.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;

public final class SwatchLongClickListener implements View.OnLongClickListener {
    public final ColorPickerActivity activity;
    public final int color;

    public SwatchLongClickListener(ColorPickerActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final boolean onLongClick(View view) {
        int color = this.color;
        ColorPickerActivity colorPickerActivity = activity;
        colorPickerActivity.updateColor(color);
        colorPickerActivity.tabHost.setCurrentTab(0);
        return true;
    }
}
