// Bare declaration of a renamed library internal (a lifecycle observer of the consent host) that an
// unreached case (15) of the merged androidx/activity/DispatchingInvoker.kt adds. Only the constructor that case calls.
package consent;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class HostLifecycleObserver implements LifecycleObserver {
    public HostLifecycleObserver(LifecycleOwner host, int kind) {
    }
}
