// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package descriptors;

import kotlin.jvm.functions.Function1;

public final class ClassNameTransform implements Function1<Object, CharSequence> {
    public static ClassNameTransform INSTANCE;

    public native CharSequence invoke(Object name);
}
