// Bare declaration of a renamed library internal that an unreached role of the merged app/app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.android.gms.internal.measurement;

public final class u6_2 {
    public static native String f(char suffix, String prefix, String value);
}
