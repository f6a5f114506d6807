// Bare declaration of a renamed Play app-update internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (zza); only the members those roles touch.
package com.google.android.play.core.appupdate;

public class e_2 {
}
