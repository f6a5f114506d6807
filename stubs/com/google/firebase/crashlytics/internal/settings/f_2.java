// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.firebase.crashlytics.internal.settings;

public class f_2 {
    public String f;
}
