// Stand-in for the consent manager SDK (its maker's repository is not reachable here).
package net.consentmanager.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Opens the consent page (the page itself is not rebuilt) and keeps the consent string last given
 * in the app's SharedPreferences. giveConsent is the person's answer on the page.
 */
public class CMPConsentTool {

    private static CMPConsentTool instance;

    private final SharedPreferences preferences;
    private final Uri page;
    private OnConsentReceivedCallback callback;

    private CMPConsentTool(Context context, Uri page) {
        this.preferences = context.getSharedPreferences("cmp_consent", Context.MODE_PRIVATE);
        this.page = page;
    }

    public static synchronized CMPConsentTool createInstance(Context context, String codeId, String serverDomain,
            String appName, String fingerprint) {
        Uri page = new Uri.Builder().scheme("https").authority(serverDomain).appendPath("consent")
                .appendQueryParameter("id", codeId).appendQueryParameter("appname", appName).build();
        instance = new CMPConsentTool(context.getApplicationContext(), page);
        return instance;
    }

    public void initialize(Context context, OnConsentReceivedCallback consentCallback) {
        callback = consentCallback;
    }

    public void openCmpConsentToolView(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, page));
    }

    public String exportCmpString() {
        return preferences.getString("consent", "");
    }

    /**
     * The person's side: the consent string given on the page.
     */
    public static void giveConsent(String consent) {
        CMPConsentTool tool;
        synchronized (CMPConsentTool.class) {
            tool = instance;
        }
        tool.preferences.edit().putString("consent", consent).apply();
        if (tool.callback != null) {
            tool.callback.onConsentReceived(consent);
        }
    }
}
