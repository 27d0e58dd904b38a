// Stand-in for Play Asset Delivery's AssetPackManager (Google's Maven repository is not reachable here).
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers the asset packs that the store knows (the example host or a test adds them with
 * addPack). A known pack is NOT_INSTALLED until fetched; a fetch takes each pack through PENDING,
 * DOWNLOADING and COMPLETED, telling the listeners on the main thread, and then gives it a folder
 * under the app's files. A pack over 150 MB waits for Wi-Fi on another network.
 */
public class AssetPackManager {

    private static final int UNKNOWN = 0;
    private static final int PENDING = 1;
    private static final int DOWNLOADING = 2;
    private static final int COMPLETED = 4;
    private static final int WAITING_FOR_WIFI = 7;
    private static final int NOT_INSTALLED = 8;
    private static final int PACK_UNAVAILABLE = -2;
    private static final long WIFI_ONLY_BYTES = 150L * 1024 * 1024;
    private static final Map<String, Long> catalogue = new LinkedHashMap<>();

    final Context context;
    private final Map<String, AssetPackState> states = new HashMap<>();
    private final List<AssetPackStateUpdateListener> listeners = new ArrayList<>();

    AssetPackManager(Context context) {
        this.context = context;
    }

    /**
     * The store's side: makes a pack of that size available to the app.
     */
    public static synchronized void addPack(String name, long size) {
        catalogue.put(name, size);
    }

    public String getPackLocation(String name) {
        File folder = folder(name);
        return folder.isDirectory() ? folder.getAbsolutePath() : null;
    }

    public Task<AssetPackStates> getPackStates(List<String> names) {
        TaskCompletionSource<AssetPackStates> source = new TaskCompletionSource<>();
        source.setResult(statesOf(names));
        return source.getTask();
    }

    public Task<AssetPackStates> fetch(List<String> names) {
        final List<String> queue = new ArrayList<>();
        synchronized (this) {
            for (String name : names) {
                if (state(name).status() == NOT_INSTALLED) {
                    states.put(name, new AssetPackState(name, PENDING, 0, 0, size(name)));
                    queue.add(name);
                }
            }
        }
        Log.i("AssetPackManager", "fetch " + queue);
        later(() -> step(queue));
        return getPackStates(names);
    }

    public synchronized void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    private synchronized AssetPackStates statesOf(List<String> names) {
        Map<String, AssetPackState> map = new HashMap<>();
        for (String name : names) {
            map.put(name, state(name));
        }
        return new AssetPackStates(map);
    }

    private AssetPackState state(String name) {
        if (states.containsKey(name)) {
            return states.get(name);
        }
        if (size(name) == null) {
            return new AssetPackState(name, UNKNOWN, PACK_UNAVAILABLE, 0, 0);
        }
        boolean delivered = getPackLocation(name) != null;
        return new AssetPackState(name, delivered ? COMPLETED : NOT_INSTALLED, 0, delivered ? size(name) : 0, size(name));
    }

    /** One download step of the first pack in the queue, on the main thread. */
    private void step(final List<String> queue) {
        if (queue.isEmpty()) {
            return;
        }
        String name = queue.get(0);
        long size = size(name);
        if (size > WIFI_ONLY_BYTES && !onWifi()) {
            tell(name, WAITING_FOR_WIFI, 0);
            queue.remove(0);
        } else if (states.get(name).status() == PENDING) {
            tell(name, DOWNLOADING, size / 2);
        } else {
            folder(name).mkdirs();
            tell(name, COMPLETED, size);
            queue.remove(0);
        }
        later(() -> step(queue));
    }

    private void tell(String name, int status, long bytesDownloaded) {
        AssetPackState state = new AssetPackState(name, status, 0, bytesDownloaded, size(name));
        List<AssetPackStateUpdateListener> told;
        synchronized (this) {
            states.put(name, state);
            told = new ArrayList<>(listeners);
        }
        for (AssetPackStateUpdateListener listener : told) {
            listener.onStateUpdate(state);
        }
    }

    private boolean onWifi() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static synchronized Long size(String name) {
        return catalogue.get(name);
    }

    private File folder(String name) {
        return new File(context.getFilesDir(), "assetpacks/" + name);
    }

    private static void later(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 100);
    }
}
