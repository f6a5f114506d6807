// Stand-in for the ironSource SDK's error type (com.ironsource.mediationsdk.logger), which is not served
// here. Declared only as a type: a branch of app/task/DispatchRunnable.kt names it and no job reaches it.
package com.ironsource.mediationsdk.logger;

public final class IronSourceError {
    private IronSourceError() {}
}
