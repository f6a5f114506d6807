// Bare declaration of a renamed material (text field end icon) internal that an unreached case (12) of the merged
// androidx/activity/DeferredTaskRunnable.kt names; only the members that branch touches.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class k {
    public AutoCompleteTextView h;
    public boolean m;

    public void s(boolean showing) {}
}
