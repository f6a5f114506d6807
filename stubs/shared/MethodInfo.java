// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package shared;

import java.util.List;

public class MethodInfo {
    public MethodInfo(TypeInfo returnType, List<TypeInfo> parameters, Object extras) {
    }
}
