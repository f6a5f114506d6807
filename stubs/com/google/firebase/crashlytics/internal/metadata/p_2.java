// Bare declaration of a renamed Crashlytics internal (not served) that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (b); only the members those roles touch.
package com.google.firebase.crashlytics.internal.metadata;

public class p_2 {
    public boolean c(java.util.List<?> assignments) { return false; }

    public java.util.List<Object> a() { return null; }
}
