/*
 * Runs one of two actions on a color picker activity, chosen by index. Index 0 sets result 0,
 * which is Activity.RESULT_CANCELED, finishes the activity and returns Unit. Any other index
 * builds a ColorPickerView on a themed context, pads it on all sides by the margin dimension,
 * stores it on the activity and returns it.
 */
package colorpicker;

import android.content.res.Resources;

import colorpicker2.ColorPickerView;

import core.Unit;

import app.function.Function0;

import net.garvotec.android.commons.colors.ColorPickerActivity;

import theme.ThemeManager;

public final class ColorPickerCallback implements Function0 {
  public final int index;
  public final ColorPickerActivity activity;

  public ColorPickerCallback(ColorPickerActivity colorPickerActivity, int i) {
    this.index = i;
    this.activity = colorPickerActivity;
  }

  @Override
  public final Object invoke() {
    int index = this.index;
    ColorPickerActivity colorPickerActivity = this.activity;
    switch (index) {
      case 0:
        int i = ColorPickerActivity.INITIAL_VALUE;
        colorPickerActivity.setResult(0);
        colorPickerActivity.finish();
        return Unit.INSTANCE;
      default:
        int i2 = ColorPickerActivity.INITIAL_VALUE;
        Resources resources = colorPickerActivity.getResources();
        // The same pixel size is used for all four sides of padding.
        int dimension =
            resources.getDimensionPixelSize(
                net.garvotec.android.worldclock.R.dimen.color_picker_activity_margin);
        ColorPickerView colorPickerView =
            new ColorPickerView(ThemeManager.getThemeContext(colorPickerActivity));
        colorPickerView.setPadding(dimension, dimension, dimension, dimension);
        colorPickerActivity.colorPickerView = colorPickerView;
        return colorPickerView;
    }
  }
}
