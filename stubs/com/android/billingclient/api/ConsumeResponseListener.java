// Stand-in for Google Play Billing's ConsumeResponseListener (Google's Maven repository is not reachable here).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
