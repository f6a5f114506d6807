/*
 * A single shared instance records when the app last came to the foreground and pushes that time
 * to every registered ad session. initialize wires the ForegroundMonitor once: it registers the
 * monitor, subscribes this tracker as the listener, starts it and snapshots the starting state.
 * After that, each background-to-foreground change calls refreshTimestamp. refreshTimestamp moves
 * the stored time only forward and then notifies the sessions.
 */
package com.iab.omid.library.ironsrc.internal;

import android.content.Context;

import com.iab.omid.library.ironsrc.adsession.AdSessionImpl;
import com.iab.omid.library.ironsrc.utils.TimeProvider;

import h.p0_2;

import java.util.Date;

/**
 * This class listens to the application state and updates all the registered ad sessions with
 * the time of the last activity.
 */
public class ActivityStateTracker implements ForegroundMonitor.StateListener
{
    private static ActivityStateTracker instance = new ActivityStateTracker(new ForegroundMonitor());

    private boolean initialized;
    private boolean wasInForeground;
    private Date lastUpdateTime;
    private ForegroundMonitor appStateMonitor;
    protected TimeProvider timeSource;

    private ActivityStateTracker(ForegroundMonitor appStateMonitor)
    {
        this.timeSource = new TimeProvider();
        this.appStateMonitor = appStateMonitor;
    }

    public static ActivityStateTracker getInstance()
    {
        return instance;
    }

    private void notifySessions()
    {
        // Sessions are notified only after initialize has run and once a timestamp exists; before
        // that, a refresh only stores the time.
        if (initialized && lastUpdateTime != null)
        {
            for (AdSessionImpl session : AdSessionRegistry.getInstance().getAdSessions())
            {
                // Each session receives its own copy from getLastUpdateTime rather than the stored
                // Date itself.
                session.getAdSessionStatePublisher().updateLastActivity(getLastUpdateTime());
            }

        }
    }

    public void initialize(@p0_2 Context context)
    {
        // Repeated calls are ignored, including the context they pass, so the first caller's
        // context decides which Application is monitored.
        if (!initialized)
        {
            appStateMonitor.register(context);
            appStateMonitor.setListener(this);
            appStateMonitor.start();

            // The snapshot gives the first onForegroundChanged a baseline, so an app that started
            // in the foreground does not count as a new entry.
            wasInForeground = appStateMonitor.isForeground();

            initialized = true;
        }
    }

    @Override
    public void onForegroundChanged(boolean isInForeground)
    {
        // Only a false-to-true transition refreshes the time; going to the background just records
        // the new state.
        if (!wasInForeground && isInForeground)
        {
            refreshTimestamp();
        }
        wasInForeground = isInForeground;
    }

    public Date getLastUpdateTime()
    {
        // A clone is returned so callers cannot change the stored time through the returned Date.
        return lastUpdateTime != null ? (Date) lastUpdateTime.clone() : null;
    }

    public void refreshTimestamp()
    {
        Date now = timeSource.getCurrentDate();
        // The time never moves backward: a reading equal to or earlier than the stored one changes
        // nothing and notifies no one.
        if (lastUpdateTime == null || now.after(lastUpdateTime))
        {
            lastUpdateTime = now;
            notifySessions();
        }
    }
}
