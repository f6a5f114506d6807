// Bare declaration of a renamed androidx.emoji2 (emoji metadata) internal that an unreached case (4) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.emoji2.text;

import android.graphics.Typeface;

public final class c0_2 {
    public c0_2(Typeface typeface, Object metadataList) {}
}
