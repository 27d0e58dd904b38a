// Stand-in for Play Asset Delivery's AssetPackManagerFactory (Google's Maven repository is not reachable here).
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {

    private static AssetPackManager instance;

    private AssetPackManagerFactory() {
    }

    /**
     * The application's one manager.
     */
    public static synchronized AssetPackManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new AssetPackManager(application);
        }
        return instance;
    }
}
