// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package callables;

import java.util.concurrent.Callable;

public class TaggedCallable implements Callable<Object> {
    public TaggedCallable(Object target, int kind) {
    }

    public native Object call();
}
