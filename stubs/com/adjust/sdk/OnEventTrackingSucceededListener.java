// Stand-in for the Adjust SDK's OnEventTrackingSucceededListener (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess adjustEventSuccess);
}
