// Stand-in for the consent manager SDK's consent callback (its maker's repository is not reachable here).
package net.consentmanager.sdk;

public interface OnConsentReceivedCallback {
    void onConsentReceived(String consent);
}
