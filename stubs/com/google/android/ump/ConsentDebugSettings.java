// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which is not served here.
// There is no consent server: a consent-info update answers "consent not required" and no consent form is
// ever available, so ads may be requested. The status is kept in the app's SharedPreferences. Only the
// members the app calls are declared.
// ConsentDebugSettings: a debug geography and test devices; they change nothing here.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    private ConsentDebugSettings() {}

    public static final class Builder {
        public Builder(Context context) {}

        public Builder setDebugGeography(int debugGeography) { return this; }

        public Builder addTestDeviceHashedId(String hashedDeviceId) { return this; }

        public ConsentDebugSettings build() { return new ConsentDebugSettings(); }
    }
}
