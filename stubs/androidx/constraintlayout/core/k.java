// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package androidx.constraintlayout.core;

public class k {
    public float[] h;
}
