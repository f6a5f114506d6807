// Bare declaration of a renamed library helper that unreached branches of the merged androidx/activity/e_2.kt
// (case 4: r0) and androidx/webkit/internal/k.kt (toString: Y) name; only the members those branches touch.
package android.support.v4.media.session;

public final class h_2 {
    private h_2() {}

    public static String r0(String text) { return text; }

    public static Object Y(Object value, Object property) { return null; }
}
