/*
 * Declares what an ads feature must supply: an ad view built from a Context, a consent dialog with
 * positive and negative callbacks, initialization from an Activity, and a per-activity enabled
 * check on top of the fixed enabled flag.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.settings2.SettingsActionCallback;

public abstract class AdsFeature {

    /**
     * Shared and reassignable; it starts as an AdsNotConfigured built with enabled set to true.
     */
    public static AdsFeature DEFAULT = new AdsNotConfigured(true);
    public final boolean enabled;

    public AdsFeature(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract Object createAdView(Context context);

    public abstract void showDialog(FragmentActivity fragmentActivity, Object consentInformation, SettingsActionCallback onPositiveConsentState, SettingsActionCallback onNegativeConsentState);

    public abstract void initialize(Activity activity);

    public abstract boolean isEnabled(AppCompatActivity appCompatActivity);
}
