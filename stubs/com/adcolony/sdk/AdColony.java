// Stand-in for the AdColony SDK (the maker's Maven repository is not reachable here).
package com.adcolony.sdk;

import android.app.Activity;
import android.util.Log;

public final class AdColony {

    private AdColony() {
    }

    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId) {
        Log.i("AdColony", "configure " + appId + " " + options);
        return true;
    }
}
