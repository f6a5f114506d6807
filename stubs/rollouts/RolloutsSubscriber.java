// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (a supertype: b); only the members those roles touch.
package rollouts;

public interface RolloutsSubscriber {
    void b(RolloutSnapshot state);
}
