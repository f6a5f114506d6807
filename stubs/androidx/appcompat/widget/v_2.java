// Bare declaration of a renamed material internal (calendar item style) that an unreached role of the merged settings2/AdsComponent.kt
// names (the calendar-style constructor); only the members that role touches.
package androidx.appcompat.widget;

import android.content.Context;

public final class v_2 {
    private v_2() {}

    public static Object b(Context context, int styleResId) { return null; }
}
