// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package workers;

import java.util.concurrent.ExecutorService;

public class Workers {
    public Worker common;

    public static class Worker {
        public ExecutorService executor;
    }
}
