// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump), which is not served here.
// There is no consent server: a consent-info update answers "consent not required" and no consent form is
// ever available, so ads may be requested. The status is kept in the app's SharedPreferences. Only the
// members the app calls are declared.
// FormError: why an update or a form failed.
package com.google.android.ump;

public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() { return errorCode; }

    public String getMessage() { return message; }
}
