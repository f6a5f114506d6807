// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.android.gms.internal.ads;

public class sm {
    public Object a;
    public Object b;
    public Object c;
    public Object e;
    public Object g;
    public Object i;

    public static native void g(String message, Object value);
}
