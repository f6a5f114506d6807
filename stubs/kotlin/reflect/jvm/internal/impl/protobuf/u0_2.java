// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package kotlin.reflect.jvm.internal.impl.protobuf;

public final class u0_2 {
    public static u0_2 GROUP;
    public int b;
}
