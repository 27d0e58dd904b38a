// Stand-in for the FairBid SDK's ImpressionData (the maker's Maven repository is not reachable here).
package com.fyber.fairbid.ads;

/**
 * What is known of a shown ad.
 */
public class ImpressionData {

    private final String placementId;

    public ImpressionData(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ImpressionData{placementId=" + placementId + "}";
    }
}
