// Bare declaration of a renamed androidx.core (typeface) internal that an unreached case (4) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.core.graphics;

import android.content.Context;
import android.net.Uri;
import java.nio.MappedByteBuffer;

public final class q_2 {
    private q_2() {}

    public static MappedByteBuffer p(Context context, Uri uri) { return null; }
}
