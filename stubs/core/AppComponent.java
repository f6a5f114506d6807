// Bare declaration of a renamed library internal that an unreached case (27) of the merged
// androidx/activity/DispatchingInvoker.kt builds from the Application. Only the constructor that case calls.
package core;

import android.app.Application;

public class AppComponent {
    public AppComponent(Application application) {
    }
}
