// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.android.gms.internal.ads;

public abstract class o5_2 {
    public abstract void x(int fieldNumber, int wireType);
}
