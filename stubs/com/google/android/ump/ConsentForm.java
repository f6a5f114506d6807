// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which is not served here.
// There is no consent server: a consent-info update answers "consent not required" and no consent form is
// ever available, so ads may be requested. The status is kept in the app's SharedPreferences. Only the
// members the app calls are declared.
// ConsentForm: only its dismissal listener is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
