// Bare declaration of a renamed library internal that unreached roles of the merged androidx/webkit/internal/NoDataViewBinding.kt
// name (b); only the members those roles touch.
package workers;

public class WorkerSet {
    public java.util.concurrent.ExecutorService diskWorker;
}
