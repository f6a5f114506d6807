// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package kotlin.reflect.jvm.internal.impl.protobuf;

public class p_2 {
    public Extensions a;

    public static class Extensions {
        public Fields a;
    }

    public static class Fields {
        public Object entries;
    }
}
