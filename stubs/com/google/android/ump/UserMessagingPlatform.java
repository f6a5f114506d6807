// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which is not served here.
// There is no consent server: a consent-info update answers "consent not required" and no consent form is
// ever available, so ads may be requested. The status is kept in the app's SharedPreferences. Only the
// members the app calls are declared.
// UserMessagingPlatform: hands out the consent information and shows the consent form when one is required
// (never here: the listener is told at once that no form was shown).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return new StoredConsentInformation(context.getApplicationContext());
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    private static final Object LOCK = new Object();
    /** The application whose consent information an update has filled in, in this process. */
    private static Context initializedFor;

    /** The consent status in the app's SharedPreferences under "consent_status". */
    private static final class StoredConsentInformation implements ConsentInformation, ConsentInformation.Store {
        private final Context context;
        private final SharedPreferences preferences;

        StoredConsentInformation(Context context) {
            this.context = context;
            preferences = context.getSharedPreferences("com.google.android.ump", Context.MODE_PRIVATE);
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() -> {
                preferences.edit().putInt("consent_status", ConsentStatus.NOT_REQUIRED).apply();
                synchronized (LOCK) {
                    initializedFor = context;
                }
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public boolean canRequestAds() {
            int status = getConsentStatus();
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        private int getConsentStatus() {
            return preferences.getInt("consent_status", ConsentStatus.UNKNOWN);
        }

        @Override
        public Object getLock() {
            return LOCK;
        }

        @Override
        public boolean getInitialized() {
            return initializedFor == context;
        }

        @Override
        public Store getStore() {
            return this;
        }

        @Override
        public SharedPreferences getPreferences() {
            return preferences;
        }

        @Override
        public void reset() {
            preferences.edit().remove("consent_status").apply();
        }
    }
}
