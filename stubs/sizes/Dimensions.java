// Bare declaration of a renamed library internal that an unreached case (7) of the merged
// androidx/activity/DispatchingInvoker.kt names. Only the member that case reads.
package sizes;

public interface Dimensions {
    Object getSource();
}
