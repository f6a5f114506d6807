// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is not served here. Ads load
// nothing: every load reports "no fill" to its listener and ad views stay empty. Only the members the app
// calls are declared.
// AdRequest: a request whose extras are kept but never sent anywhere.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {}

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) { return this; }

        public AdRequest build() { return new AdRequest(); }
    }
}
