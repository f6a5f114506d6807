// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package kotlin.reflect.jvm.internal.impl.protobuf;

public class r_2 {
    public int a;
    public u0_2 b;
    public boolean c;
}
