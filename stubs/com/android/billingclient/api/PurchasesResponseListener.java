// Stand-in for Google Play Billing's PurchasesResponseListener (Google's Maven repository is not reachable here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
