// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package app.misc;

import android.text.Editable;

public class EditableFactory extends Editable.Factory {
    public static Object instanceLock;
    public static volatile EditableFactory instance;
    public static Class<?> watcherClass;
}
