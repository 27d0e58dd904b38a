/*
 * Creates and initializes the consentmanager consent tool when the activity is created. Two static
 * entry points then use it: one opens the consent screen, and the other returns the stored consent
 * string as a query parameter for web views. Both need onCreate to have run first.
 */
package org.velritor.extension;

import android.content.Intent;
import android.os.Bundle;

import net.consentmanager.sdk.CMPConsentTool;

public class CMP extends Extension
{
    public static final String CMP_APP_NAME = "com.examplestudio.sampleapp";
    public static final String CMP_CODE_ID = "YOUR_CMP_CODE_ID";
    public static final String CMP_SERVER_DOMAIN = "delivery.consentmanager.net";

    public static final String TAG = "CMP";

    private static CMPConsentTool mConsentTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final String fingerPrintID = "";
        mConsentTool = CMPConsentTool.createInstance(mainActivity, CMP_CODE_ID,
                CMP_SERVER_DOMAIN, CMP_APP_NAME, fingerPrintID);
        mConsentTool.initialize(mainActivity, null);
    }

    public static void openCmpConsentToolView() {
        mConsentTool.openCmpConsentToolView(mainActivity);
    }

    /**
     * Prefixes the exported consent string with "cmpimport=", so the result can be appended to a
     * web view URL's query.
     */
    public static String getWebViewConsentParams() {
        return "cmpimport=" + mConsentTool.exportCmpString();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        return true;
    }

    @Override
    public boolean onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
    {
        return true;
    }

    @Override
    public void onDestroy()
    {
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onRestart()
    {
    }

    @Override
    public void onStart()
    {
    }
}
