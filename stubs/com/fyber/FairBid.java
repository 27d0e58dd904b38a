// Stand-in for the FairBid SDK (the maker's Maven repository is not reachable here).
package com.fyber;

import android.app.Activity;
import android.util.Log;

/**
 * Starts the ad mediation; rewarded ads load only once it has started.
 */
public class FairBid {

    private static boolean started;

    private final String appId;

    private FairBid(String appId) {
        this.appId = appId;
    }

    public static FairBid configureForAppId(String appId) {
        return new FairBid(appId);
    }

    public void start(Activity activity) {
        Log.i("FairBid", "start " + appId);
        synchronized (FairBid.class) {
            started = true;
        }
    }

    public static synchronized boolean hasStarted() {
        return started;
    }

    public static void showTestSuite(Activity activity) {
        Log.i("FairBid", "test suite shown");
    }
}
