// Stand-in for Meta Audience Network (com.facebook.ads), which is not served here: initialising finishes at
// once and no ad is ever served. Only the members the app calls are declared.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * initialize sets one shared flag at once and posts a result that always reports success to the
 * main thread, so isInitialized is true before the listener runs.
 */
public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {}

    public static synchronized boolean isInitialized(Context context) { return initialized; }

    public static InitSettingsBuilder buildInitSettings(Context context) { return new InitSettingsBuilder(); }

    public static final class InitSettingsBuilder {
        private InitListener listener;

        InitSettingsBuilder() {}

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            synchronized (AudienceNetworkAds.class) {
                initialized = true;
            }
            InitListener l = listener;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() ->
                        l.onInitialized(new InitResult(true, "Audience Network stand-in: no ads are served")));
            }
        }
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static final class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() { return success; }

        public String getMessage() { return message; }
    }
}
