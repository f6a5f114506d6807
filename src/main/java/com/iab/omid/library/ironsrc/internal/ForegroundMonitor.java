/*
 * Tracks whether the app process is in the foreground by combining activity lifecycle callbacks
 * with a query of the process's own memory state. register hooks the monitor into the Application,
 * and start marks it registered and takes an initial reading. Each activity start or stop then
 * goes through setForeground, which calls the onForegroundStateChanged hook and the listener only
 * while registered and only when the value actually changes. stop clears the registered flag and
 * the listener, so later lifecycle events update the flag without notifying anyone.
 */
package com.iab.omid.library.ironsrc.internal;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks
{
    private boolean registered;
    protected boolean foreground;
    private StateListener listener;

    private boolean isInForeground()
    {
        ActivityManager.RunningAppProcessInfo appProcessInfo = getRunningAppProcessInfo();
        // Foreground means the process importance is exactly IMPORTANCE_FOREGROUND, or isLocked
        // returns true; isLocked returns false here, but it is public and can be overridden.
        return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || isLocked();
    }

    private void setForeground(boolean isForeground)
    {
        // Comparing first means several activities starting in a row produce one notification, not
        // one per activity.
        if (foreground != isForeground)
        {
            foreground = isForeground;

            // Before start or after stop the flag still tracks lifecycle events, but neither the
            // hook nor the listener is called.
            if (registered)
            {
                onForegroundStateChanged(foreground);
                if (listener != null)
                {
                    listener.onForegroundChanged(foreground);
                }
            }
        }
    }

    public void register(@NonNull Context context)
    {
        // Only an Application can register lifecycle callbacks, so any other Context is skipped
        // and the monitor then receives no events at all.
        if (context instanceof Application)
        {
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
    }

    public void setListener(StateListener listener)
    {
        this.listener = listener;
    }

    public boolean isForeground()
    {
        return foreground;
    }

    @VisibleForTesting
    public ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo()
    {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);

        return appProcessInfo;
    }

    public boolean isLocked()
    {
        return false;
    }

    public void start()
    {
        registered = true;

        // The initial value is assigned directly rather than through setForeground, so only the
        // hook sees it and the listener is not called for this first reading.
        foreground = isInForeground();

        onForegroundStateChanged(foreground);
    }

    public void stop()
    {
        registered = false;
        listener = null;
    }

    public void onForegroundStateChanged(boolean isInForeground)
    {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // Any activity reaching started means the app is visible, so no process query is needed
        // here.
        setForeground(true);
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // One activity stopping does not mean the app left the foreground, because another may
        // still be visible, so the state is queried again rather than set to false.
        setForeground(isInForeground());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
    }

    public interface StateListener
    {
        void onForegroundChanged(boolean isInForeground);
    }
}
