// Bare declaration of a renamed library internal that an unreached role of the merged app/app/misc/TaggedValueHolder.kt names; declarations only.
package com.google.common.util.concurrent;

public interface x_2 {
    void run();
}
