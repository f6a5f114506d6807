// Bare declaration of a renamed library internal that unreached roles of the merged app/misc/TaggedValueHolder.kt
// and androidx/webkit/internal/NoDataViewBinding.kt (the kind-24 constructor) and the first-commit talnenor/ScarRewardedAd.java
// (its show listener) name; only the members those roles touch.
package androidx.core.graphics;

public class g_2 {
    public Object b;

    public g_2(Object listener, int kind) {}
}
