// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.firebase.crashlytics.internal.settings;

import org.json.JSONObject;

public abstract class b_2 {
    public Object a;

    public abstract Settings d(JSONObject json);

    public static class Settings {
        public long c;
    }
}
