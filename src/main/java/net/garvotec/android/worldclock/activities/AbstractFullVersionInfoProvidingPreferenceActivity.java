/*
 * Base preference screen whose subclasses report whether the full version is active.
 */
package net.garvotec.android.worldclock.activities;

import android.preference.PreferenceActivity;

public abstract class AbstractFullVersionInfoProvidingPreferenceActivity extends PreferenceActivity {
  public abstract boolean isFullVersion();
}
