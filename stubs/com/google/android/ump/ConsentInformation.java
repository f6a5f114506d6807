// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which is not served here.
// There is no consent server: a consent-info update answers "consent not required" and no consent form is
// ever available, so ads may be requested. The status is kept in the app's SharedPreferences. Only the
// members the app calls are declared.
// ConsentInformation: the consent status of this app and the update request that fills it in.
package com.google.android.ump;

import android.app.Activity;
import android.content.SharedPreferences;

public interface ConsentInformation {
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    boolean canRequestAds();

    void reset();

    // The SDK implementation's own state, which the app's ConsentManager reads directly: the lock
    // guarding it, whether a consent-info update has succeeded in this process, and the store that
    // keeps the status.
    Object getLock();

    boolean getInitialized();

    Store getStore();

    /** The SharedPreferences that keep the consent status under "consent_status". */
    interface Store {
        SharedPreferences getPreferences();
    }

    /** The consent statuses kept under "consent_status". */
    final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int OBTAINED = 3;

        private ConsentStatus() {}
    }

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
