// Bare declaration of a renamed library internal that unreached branches of the merged
// androidx/activity/DeferredTaskRunnable.kt (cases 14, 15), androidx/webkit/internal/NoDataViewBinding.kt (b) and settings2/AdsComponent.kt
// (the application constructor) name; only the members those branches touch.
package androidx.appcompat.widget;

public class r4_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object f;
    public Object g;

    public r4_2() {}

    public r4_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth,
            Object seventh) {}
}
