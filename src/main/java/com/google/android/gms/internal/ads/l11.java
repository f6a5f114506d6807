/*
 * Declares four constants with no fields or behaviour beyond the enum's own.
 */
package com.google.android.gms.internal.ads;

public enum l11 {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER;

    private l11() {
    }
}
