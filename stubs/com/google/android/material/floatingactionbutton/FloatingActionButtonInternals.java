// Bare declaration of a renamed material internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (q); only the members those roles touch.
package com.google.android.material.floatingactionbutton;

public class FloatingActionButtonInternals {
    private FloatingActionButtonInternals() {}

    public static void c(FloatingActionButton button, android.graphics.drawable.Drawable background) {}
}
