// Stand-in for Firebase Remote Config (Google's Maven repository is not reachable here).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches values from the stand-in's server (a map that the example host or a test fills through
 * setServerValue), activates them, and reads them with the defaults behind them.
 */
public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Map<String, String> server = new HashMap<>();

    private final Context context;
    private final Map<String, Object> defaults = new HashMap<>();
    private Map<String, String> fetched = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private long fetchedAt = -1;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        return app.component(FirebaseRemoteConfig.class, () -> new FirebaseRemoteConfig(app.getApplicationContext()));
    }

    /**
     * The server's side: sets a value that the next fetch outside the cache window brings.
     */
    public static synchronized void setServerValue(String key, String value) {
        server.put(key, value);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return completed(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return completed(null);
    }

    /**
     * Copies the server's values, unless the last fetch is younger than cacheSeconds. Fails
     * without a network.
     */
    public synchronized Task<Void> fetch(long cacheSeconds) {
        long now = SystemClock.elapsedRealtime();
        if (fetchedAt >= 0 && now - fetchedAt < cacheSeconds * 1000) {
            Log.i(TAG, "fetch served from cache");
            return completed(null);
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            TaskCompletionSource<Void> source = new TaskCompletionSource<>();
            source.setException(new IOException("No network to reach the Remote Config server"));
            return source.getTask();
        }
        synchronized (FirebaseRemoteConfig.class) {
            fetched = new HashMap<>(server);
        }
        fetchedAt = now;
        Log.i(TAG, "fetch " + fetched);
        return completed(null);
    }

    /**
     * Makes the fetched values the active ones; true when that changed them.
     */
    public synchronized Task<Boolean> activate() {
        boolean changed = !fetched.equals(active);
        active = new HashMap<>(fetched);
        return completed(changed);
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(value(key));
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    private synchronized String value(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? String.valueOf(defaults.get(key)) : null;
    }

    private static <T> Task<T> completed(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
