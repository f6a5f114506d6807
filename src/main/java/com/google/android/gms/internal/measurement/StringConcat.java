package com.google.android.gms.internal.measurement;

/** String helper. */
public final class StringConcat {

    /** Concatenates a text and a value. */
    public static String g(String text, Object value) {
        return text + value;
    }

    /** Puts a value between a prefix and a suffix, e.g. a class name into its JVM descriptor "Lname;". */
    public static String f(char suffix, String prefix, String value) {
        return prefix + value + suffix;
    }
}
