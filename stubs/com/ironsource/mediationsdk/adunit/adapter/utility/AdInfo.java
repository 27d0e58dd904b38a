// Stand-in for the IronSource SDK's AdInfo (the maker's Maven repository is not reachable here).
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * What is known of the ad that an event is about.
 */
public class AdInfo {

    private final String adNetwork;

    public AdInfo(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    @Override
    public String toString() {
        return "AdInfo{adNetwork=" + adNetwork + "}";
    }
}
