// Stand-in for the AdColony SDK's AdColonyAppOptions (the maker's Maven repository is not reachable here).
package com.adcolony.sdk;

public class AdColonyAppOptions {

    private boolean keepScreenOn;

    public AdColonyAppOptions setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }

    @Override
    public String toString() {
        return "AdColonyAppOptions{keepScreenOn=" + keepScreenOn + "}";
    }
}
