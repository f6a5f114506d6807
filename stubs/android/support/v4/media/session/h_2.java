// Bare declaration of a renamed library (string helper) internal that an unreached case (4) of the merged
// androidx/activity/e_2.kt (r0) and androidx/webkit/internal/k.kt (Y, toString) name; only the members that branch touches.
package android.support.v4.media.session;

public final class h_2 {
    private h_2() {}

    public static String r0(String text) { return text; }

    public static Object Y(Object value, Object property) { return null; }
}
