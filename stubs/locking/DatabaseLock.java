// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package locking;

import app.misc.TaggedValueHolder;
import java.util.concurrent.locks.Lock;

public class DatabaseLock {
    public Lock threadLock;
    public TaggedValueHolder fileLock;

    public DatabaseLock(String path, boolean processLock) {
    }
}
