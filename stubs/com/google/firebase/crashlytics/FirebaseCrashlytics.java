// Stand-in for Firebase Crashlytics (Google's Maven repository is not reachable here).
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.FirebaseApp;

/**
 * Logs the lines that would go with the next crash report.
 */
public class FirebaseCrashlytics {

    public static FirebaseCrashlytics getInstance() {
        return FirebaseApp.getInstance().component(FirebaseCrashlytics.class, FirebaseCrashlytics::new);
    }

    public void log(String text) {
        Log.i("FirebaseCrashlytics", "log " + text);
    }
}
