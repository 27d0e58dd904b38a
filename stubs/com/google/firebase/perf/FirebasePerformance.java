// Stand-in for Firebase Performance Monitoring (Google's Maven repository is not reachable here).
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    public static FirebasePerformance getInstance() {
        return FirebaseApp.getInstance().component(FirebasePerformance.class, FirebasePerformance::new);
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
