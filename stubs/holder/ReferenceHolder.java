// Bare declaration of a renamed library internal (a holder of a database reference) that an unreached
// case (22) of the merged androidx/activity/DispatchingInvoker.kt builds. Only the constructor that case calls.
package holder;

public class ReferenceHolder {
    public ReferenceHolder(int kind) {
    }
}
