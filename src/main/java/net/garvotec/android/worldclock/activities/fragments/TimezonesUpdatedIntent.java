/*
 * Intent carrying a fixed action and a boolean reload flag under a fixed extra key, which
 * receivers must match exactly.
 */
package net.garvotec.android.worldclock.activities.fragments;

import android.content.Intent;

public class TimezonesUpdatedIntent extends Intent {

    public TimezonesUpdatedIntent(boolean reloadData) {
        super();
        setAction("net.garvotec.android.worldclock.actions.MY_TIMEZONES_UPDATED");
        putExtra("TimezonesUpdatedIntent.extra.RELOAD_DATA", reloadData);
    }
}
