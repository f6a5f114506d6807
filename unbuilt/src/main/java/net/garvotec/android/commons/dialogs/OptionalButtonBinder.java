/*
 * A ViewAction for a button that depends on the activity's allowTransparency flag: when set, the
 * button gets a click listener built from this binder with code 4; when not, it is hidden with
 * GONE, which also frees its layout space.
 */
package net.garvotec.android.commons.dialogs;

import android.view.View;
import android.widget.Button;

public final class OptionalButtonBinder implements ColorPickerActivity.ViewAction {
    public final ColorPickerActivity activity;

    public OptionalButtonBinder(ColorPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(View view) {
        Button view2 = (Button) view;
        if (activity.allowTransparency) {
            view2.setOnClickListener(new com.google.android.material.datepicker.q_2(this, 4));
        } else {
            view2.setVisibility(View.GONE);
        }
    }
}
