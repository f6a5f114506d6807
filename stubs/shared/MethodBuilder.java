// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package shared;

import java.util.List;
import pairs.ValuePair;

public class MethodBuilder {
    public List<Object> parameters;
    public ValuePair returnType;
    public Object extras;

    public MethodBuilder(Object owner, String functionName, String argumentList) {
    }
}
