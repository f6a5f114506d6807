// Bare declaration of a renamed androidx.core (activity recreation) internal that an unreached case (3) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package androidx.core.app;

import android.os.Handler;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class g_2 {
    private g_2() {}

    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
    public static Handler g;
}
