// Bare declaration of a renamed androidx.core (typeface) internal that an unreached case (4) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.core.graphics;

import android.content.Context;
import android.graphics.Typeface;
import androidx.core.provider.FontsContractCompat;

public class h_2 {
    public static h_2 a;

    public Typeface g(Context context, FontsContractCompat.FontInfo[] fonts, int style) { return null; }
}
