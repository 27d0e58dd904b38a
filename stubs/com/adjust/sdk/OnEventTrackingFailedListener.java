// Stand-in for the Adjust SDK's OnEventTrackingFailedListener (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure adjustEventFailure);
}
