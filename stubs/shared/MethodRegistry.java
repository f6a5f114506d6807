// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package shared;

import java.util.Map;

public class MethodRegistry {
    public Map<String, MethodInfo> methods;
}
