// Bare declaration of a renamed androidx.emoji2 (font metadata loader) internal that an unreached case (4) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.emoji2.text;

import android.content.Context;
import androidx.core.provider.FontsContractCompat;

public class y_2 {
    public Context a;
    public Object d;
    public LoaderCallback h;

    public FontsContractCompat.FontInfo d() { return null; }

    public void a() {}

    /** The waiting callback that receives the loaded metadata or the failure. */
    public abstract static class LoaderCallback {
        public abstract void I(c0_2 metadata);

        public abstract void H(Throwable error);
    }
}
