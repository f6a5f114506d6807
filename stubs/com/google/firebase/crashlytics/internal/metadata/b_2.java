// Bare declaration of a renamed Crashlytics internal (not served) that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (b); only the members those roles touch.
package com.google.firebase.crashlytics.internal.metadata;

public class b_2 {
    public b_2(String rolloutId, String parameterKey, String parameterValue, String variantId, long templateVersion) {}
}
