// Bare declaration of a renamed library internal that an unreached role of the merged app/app/misc/TaggedValueHolder.kt names; declarations only.
package androidx.core.view;

import android.view.View;

public interface m0_2 {
    l3_2 k(View view, l3_2 insets);
}
