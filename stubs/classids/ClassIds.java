// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package classids;

import kotlin.reflect.jvm.internal.impl.name.ClassId;

public final class ClassIds {
    public static native ClassId of(Class<?> klass);
}
