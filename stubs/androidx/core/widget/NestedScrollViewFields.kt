// Bare declaration of a private field of androidx.core's NestedScrollView (its scroller) that the
// unreached fling-stop l of the merged androidx/webkit/internal/NoDataViewBinding.kt reads; androidx.core 1.6.0 keeps
// it private, so here it is a fresh scroller.
package androidx.core.widget

import android.widget.OverScroller

val NestedScrollView.d: OverScroller
    get() = OverScroller(context)
