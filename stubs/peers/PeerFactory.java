// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (onPostMessage); only the members those roles touch.
package peers;

public class PeerFactory implements java.util.concurrent.Callable<Object> {
    public PeerFactory(Object boundary, int kind) {}

    @Override public Object call() { return null; }
}
