/*
 * A ViewAction that casts the view to a Button and attaches a click listener built from this
 * binder with code 2.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.Button;

public final class FirstButtonBinder implements ColorPickerActivity.ViewAction {
    public final ColorPickerActivity activity;

    public FirstButtonBinder(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(View view) {
        ((Button) view).setOnClickListener(new com.google.android.material.datepicker.q_2(this, 2));
    }
}
