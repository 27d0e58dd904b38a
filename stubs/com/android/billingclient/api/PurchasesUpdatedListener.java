// Stand-in for Google Play Billing's PurchasesUpdatedListener (Google's Maven repository is not reachable here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
