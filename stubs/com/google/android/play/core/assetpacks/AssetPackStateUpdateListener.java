// Stand-in for Play Asset Delivery's AssetPackStateUpdateListener (Google's Maven repository is not reachable here).
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
