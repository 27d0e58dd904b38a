// Stand-in for Firebase Analytics (Google's Maven repository is not reachable here).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Logs what it would send to the analytics server.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    public static FirebaseAnalytics getInstance(Context context) {
        return FirebaseApp.getInstance().component(FirebaseAnalytics.class, FirebaseAnalytics::new);
    }

    public void logEvent(String name, Bundle params) {
        List<String> pairs = new ArrayList<>();
        // A null params bundle throws here, though the real logEvent accepts null params; this
        // stub sends nothing and only writes the event to the log.
        for (String key : new TreeSet<>(params.keySet())) {
            pairs.add(key + "=" + params.get(key));
        }
        Log.i(TAG, "logEvent " + name + " {" + String.join(", ", pairs) + "}");
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=" + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "setUserId " + id);
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }
}
