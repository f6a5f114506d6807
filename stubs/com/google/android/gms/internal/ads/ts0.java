// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.android.gms.internal.ads;

public class ts0 {
    public int a;
    public int b;
    public int c;
    public int d;
}
