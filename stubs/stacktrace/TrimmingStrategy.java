// Bare declaration of a renamed library internal that an unreached role of the merged app/misc/TaggedValueHolder.kt names; declarations only.
package stacktrace;

public interface TrimmingStrategy {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
