// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.firebase.crashlytics.internal.common;

import java.io.Closeable;

public final class g_2 {
    public static native void b(Closeable closeable, String message);
}
