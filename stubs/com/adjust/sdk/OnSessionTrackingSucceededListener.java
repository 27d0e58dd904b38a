// Stand-in for the Adjust SDK's OnSessionTrackingSucceededListener (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess adjustSessionSuccess);
}
