// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.android.material.internal;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.gms.internal.ads.ts0;

public interface v_2 {
    WindowInsetsCompat a(View view, WindowInsetsCompat insets, ts0 padding);
}
