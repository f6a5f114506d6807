// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package kotlin.reflect.jvm.internal.impl.protobuf;

import com.google.android.gms.internal.ads.o5_2;

public final class m_2 {
    public static Object c;

    public static native void k(o5_2 output, u0_2 type, Object value);
}
