// Bare declaration of a private field of material's AppBarLayout (the last window insets) that the
// unreached insets listener of the merged androidx/webkit/internal/NoDataViewBinding.kt reads and writes; material
// 1.4.0 keeps it private, so here it holds nothing.
package com.google.android.material.appbar

import androidx.core.view.WindowInsetsCompat

var AppBarLayout.g: WindowInsetsCompat?
    get() = null
    set(@Suppress("UNUSED_PARAMETER") value) {}
