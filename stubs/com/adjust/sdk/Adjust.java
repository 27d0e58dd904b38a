// Stand-in for the Adjust SDK (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attribution tracking: the first resume after onCreate starts a session; events are tracked
 * with the session parameters, and an event before any session fails; before onCreate an event
 * is only logged. What would go to the server is logged; the listeners are called on the main
 * thread.
 */
public final class Adjust {

    private static final String TAG = "Adjust";
    private static final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    private static final Map<String, String> sessionPartnerParameters = new LinkedHashMap<>();
    private static AdjustConfig config;
    private static boolean sessionStarted;

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        Log.i(TAG, "onCreate " + adjustConfig.appToken + " (" + adjustConfig.environment + ")");
        config = adjustConfig;
        sessionStarted = false;
    }

    public static synchronized void onResume() {
        Log.i(TAG, "onResume");
        if (config != null && !sessionStarted) {
            sessionStarted = true;
            Log.i(TAG, "session " + config.appToken);
            final OnSessionTrackingSucceededListener listener = config.sessionSucceeded;
            post(() -> listener.onFinishedSessionTrackingSucceeded(new AdjustSessionSuccess("Session tracked")));
        }
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static synchronized void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static synchronized void addSessionPartnerParameter(String key, String value) {
        sessionPartnerParameters.put(key, value);
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        final AdjustConfig tracking = config;
        if (tracking == null) {
            Log.w(TAG, "event " + event.token + " dropped: Adjust not started");
            return;
        }
        if (!sessionStarted) {
            Log.w(TAG, "event " + event.token + " before any session");
            post(() -> tracking.eventFailed.onFinishedEventTrackingFailed(new AdjustEventFailure("No session started")));
            return;
        }
        Log.i(TAG, "event " + event + " session callback=" + sessionCallbackParameters + " partner=" + sessionPartnerParameters);
        post(() -> tracking.eventSucceeded.onFinishedEventTrackingSucceeded(new AdjustEventSuccess("Event tracked")));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
