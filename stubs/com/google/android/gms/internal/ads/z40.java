// Bare declaration of a renamed Google Mobile Ads internal (not served) that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (the kind-24 constructor); only the members those roles touch.
package com.google.android.gms.internal.ads;

public class z40 {
}
