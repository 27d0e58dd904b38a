// Stand-in for the Facebook SDK (the maker's Maven repository is not reachable here).
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
    }
}
