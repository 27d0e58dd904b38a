// Stand-in for the IronSource SDK's Placement (the maker's Maven repository is not reachable here).
package com.ironsource.mediationsdk.model;

/**
 * The placement an ad was shown in, with its reward.
 */
public class Placement {

    private final String placementName;
    private final String rewardName;
    private final int rewardAmount;

    public Placement(String placementName, String rewardName, int rewardAmount) {
        this.placementName = placementName;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public String toString() {
        return "placement name: " + placementName + ", reward name: " + rewardName + ", reward amount: " + rewardAmount;
    }
}
