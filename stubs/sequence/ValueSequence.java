// Bare declaration of a renamed library internal that an unreached case (10) of the merged
// androidx/activity/DispatchingInvoker.kt names: a sequence of values. Only the member that case calls.
package sequence;

public interface ValueSequence {
    Object next();
}
