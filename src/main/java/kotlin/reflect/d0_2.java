package kotlin.reflect;

import android.view.View;
import android.view.ViewGroup;

import net.garvotec.android.commons.themes.activity.EdgeToEdgeSupportingThemeActivity;

/**
 * Creates the content view of an {@link EdgeToEdgeSupportingThemeActivity}.
 */
public abstract class d0_2 {

    /**
     * Returns the content view for the activity; the caller adds it to {@code root}.
     */
    public abstract View r(EdgeToEdgeSupportingThemeActivity activity, ViewGroup root);
}
