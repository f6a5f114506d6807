// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package components;

import android.content.Context;

public class ContextComponent {
    public ContextComponent(Context context, Dependency dependency) {
    }
}
