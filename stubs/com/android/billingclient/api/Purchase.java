// Stand-in for Google Play Billing's Purchase (Google's Maven repository is not reachable here).
package com.android.billingclient.api;

public class Purchase {

    private final String originalJson;
    private final String signature;
    private final String purchaseToken;

    Purchase(String originalJson, String signature, String purchaseToken) {
        this.originalJson = originalJson;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Always empty in this stub; the library reads the payload from the purchase JSON.
     */
    public String getDeveloperPayload() {
        return "";
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
