// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (b); only the members those roles touch.
package rollouts;

public class RolloutSnapshot {
    public java.util.Set<RolloutEntry> assignments;
}
