// Stand-in for the Adjust SDK's OnSessionTrackingFailedListener (the maker's Maven repository is not reachable here).
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure adjustSessionFailure);
}
