// Stand-in for Firebase's FirebaseApp (Google's Maven repository is not reachable here).
package com.google.firebase;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The default Firebase app. Each Firebase stand-in keeps its instance in the app, so initialising
 * a new app starts every component afresh.
 */
public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context context;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        Log.i("FirebaseApp", "initializeApp " + options);
        defaultApp = new FirebaseApp(context.getApplicationContext());
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return context;
    }

    /**
     * The app's one instance of a component, made on first use.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T component(Class<T> type, Supplier<T> make) {
        return (T) components.computeIfAbsent(type, key -> make.get());
    }
}
