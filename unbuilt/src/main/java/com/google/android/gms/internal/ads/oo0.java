/*
 * Turns each telephony display-info update into one integer code for the mr0 sink, passing it
 * through d with no state kept between updates.
 */
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class oo0 extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final mr0 a;

    public oo0(mr0 sink) {
        this.a = sink;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int overrideNetworkType = info.getOverrideNetworkType();
        // Override types 3, 4 and 5 report 10, every other type reports 5.
        boolean isNrOverride;
        if (overrideNetworkType != 3 && overrideNetworkType != 4 && overrideNetworkType != 5) {
            isNrOverride = false;
        } else {
            isNrOverride = true;
        }

        boolean useNr;
        // Both flags always hold the same value: override type 4 gives true at each step, so 10 is
        // sent.
        if (1 == (isNrOverride ? 1 : 0)) {
            useNr = true;
        } else {
            useNr = false;
        }

        int networkType;
        if (useNr) {
            networkType = 10;
        } else {
            networkType = 5;
        }

        // The sink is called once per update, even when the code matches the previous one.
        this.a.d(networkType);
    }
}
