// Stand-in for Firebase Performance Monitoring's Trace (Google's Maven repository is not reachable here).
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

/**
 * Times the span between start and stop and logs it as it would be sent.
 */
public class Trace {

    private final String name;
    private long startedAt = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt < 0) {
            Log.w("FirebasePerformance", "trace " + name + " stopped without a start");
            return;
        }
        Log.i("FirebasePerformance", "trace " + name + " ran " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        startedAt = -1;
    }
}
