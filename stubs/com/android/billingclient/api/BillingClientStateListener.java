// Stand-in for Google Play Billing's BillingClientStateListener (Google's Maven repository is not reachable here).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
