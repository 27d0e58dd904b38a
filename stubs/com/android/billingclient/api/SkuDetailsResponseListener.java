// Stand-in for Google Play Billing's SkuDetailsResponseListener (Google's Maven repository is not reachable here).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
