// Bare declaration of a renamed library internal that an unreached role of the merged app/app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.android.material.internal;

import android.view.View;
import androidx.core.view.l3_2;
import com.google.android.gms.internal.ads.ts0;

public interface v_2 {
    l3_2 a(View view, l3_2 insets, ts0 padding);
}
