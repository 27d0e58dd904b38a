/*
 * Returns the device's Settings.Secure ANDROID_ID, read through the app context's content
 * resolver.
 */
package org.velritor.extension;

import android.provider.Settings;

public class Extension_DeviceId extends Extension {
	public static String getDeviceId() {
		return Settings.Secure.getString(mainContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
