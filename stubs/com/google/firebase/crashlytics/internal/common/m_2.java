// Bare declaration of a renamed library internal that an unreached role of the merged app/app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.firebase.crashlytics.internal.common;

public class m_2 {
    public m_2(int maximumStackSize) {
    }

    public native StackTraceElement[] e(StackTraceElement[] elements);
}
