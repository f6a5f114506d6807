// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package kotlin.reflect.jvm.internal.impl.protobuf;

import com.google.android.gms.internal.ads.o5_2;

public interface c0_2 {
    void a(o5_2 output);
}
