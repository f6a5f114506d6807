// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// (onAdLoaded reads it) and the first-commit ads/scar/GmaScarAdapter.java (its fullscreen-ad load task) name; only the
// members those roles touch. d is the adapter, b the ad, c its request.
package androidx.core.provider;

public class r_2 implements Runnable {
    public Object b;
    public Object c;
    public Object d;

    public r_2(Object adapter, Object ad, Object request, int kind) {}

    @Override
    public void run() {}
}
