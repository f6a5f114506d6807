// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package androidx.work.impl.constraints;

import android.net.ConnectivityManager;
import java.util.Set;

public final class l_2 {
    public static ConnectivityManager.NetworkCallback a;
    public static Object b;
    public static Set<Object> c;
    public static Object d;
    public static boolean e;
}
