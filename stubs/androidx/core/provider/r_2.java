// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/k.kt
// name (onAdLoaded); only the members those roles touch.
package androidx.core.provider;

public class r_2 {
    public Object b;
    public Object c;
    public Object d;
}
