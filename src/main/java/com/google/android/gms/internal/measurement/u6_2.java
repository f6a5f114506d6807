package com.google.android.gms.internal.measurement;

/** String helper. */
public final class u6_2 {

    /** Concatenates a text and a value. */
    public static String g(String text, Object value) {
        return text + value;
    }
}
