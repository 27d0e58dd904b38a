// Stand-in for the FairBid SDK's RewardedOptions (the maker's Maven repository is not reachable here).
package com.fyber.fairbid.ads.rewarded;

import java.util.Map;

public class RewardedOptions {

    private Map<String, String> customParameters;

    public RewardedOptions setCustomParameters(Map<String, String> customParameters) {
        this.customParameters = customParameters;
        return this;
    }

    @Override
    public String toString() {
        return "RewardedOptions{customParameters=" + customParameters + "}";
    }
}
