package net.garvotec.android.commons.components;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rectangle filled with one colour: its background. Layouts name it (e.g. the colour row of
 * ColorDisplayingPreference); the colour is set through setColor or setBackgroundColor.
 */
public class ColorRectangle extends View {

    public ColorRectangle(Context context) {
        super(context);
    }

    public ColorRectangle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** The colour shown; 0 (transparent) while none is set. */
    public int getColor() {
        Drawable background = getBackground();
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
    }

    public void setColor(int color) {
        setBackgroundColor(color);
    }
}
